// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk; the served wechat-sdk-android needs the signed WeChat app): sign-in is answered with a code for this device, a mini program shows a toast.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_code";

    /**
     * appId and checkSignature are ignored here, so no signature check takes place as it does in
     * the SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalApi(context);
    }

    private static class LocalApi implements IWXAPI {
        private final Context context;

        LocalApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // This always returns true. The SDK's registerApp returns false when the WeChat app is
            // missing or fails its check.
            return true;
        }

        // 登录请求：带本机的授权码打开应用的 wxapi.WXEntryActivity；小程序请求：提示小程序 id 和路径
        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendAuth.Req) {
                String code = "dev-" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String pkg = context.getPackageName();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
                intent.putExtra(EXTRA_CODE, code);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }
            if (req instanceof WXLaunchMiniProgram.Req) {
                WXLaunchMiniProgram.Req miniReq = (WXLaunchMiniProgram.Req) req;
                Toast.makeText(context, "微信小程序: " + miniReq.userName + " " + miniReq.path, Toast.LENGTH_LONG).show();
                return true;
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = intent.getStringExtra(EXTRA_CODE);
            handler.onResp(resp);
            return true;
        }
    }
}
