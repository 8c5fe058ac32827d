/*
 * Relay activity with no screen of its own. It passes its launch intent to the WeChat SDK, which
 * calls onReq or onResp, and both close the activity.
 */
package com.obranix.hsjs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wd.topon.BaseApp;
import com.wd.topon.Key;

/**
 * 微信登录回调：授权成功时把 code 交给 BaseApp.WxCode，首页 onResume 时用它换取用户信息
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Key.WX_APPID must already be set through BaseApp.initSetKey when WeChat launches this
        // activity.
        api = WXAPIFactory.createWXAPI(this, Key.WX_APPID, false);
        // An intent the SDK cannot handle gets no callback, so the activity closes here instead of
        // staying open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current for a reused instance before the new intent is handed over.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 is the SDK's success code; a cancelled or denied login leaves WxCode
        // unchanged.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            BaseApp.WxCode = ((SendAuth.Resp) resp).code;
        }
        finish();
    }
}
