// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; the served wechat-sdk-android needs the signed WeChat app): sign-in is answered with a code for this device, a mini program shows a toast.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;

        // 授权登录的类型号
        @Override
        public int getType() {
            return 1;
        }
    }
}
