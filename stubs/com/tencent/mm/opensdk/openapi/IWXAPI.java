// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; the served wechat-sdk-android needs the signed WeChat app): sign-in is answered with a code for this device, a mini program shows a toast.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
