// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; the served wechat-sdk-android needs the signed WeChat app): sign-in is answered with a code for this device, a mini program shows a toast.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
