// Stand-in for the Tencent X5 web SDK (com.tencent.smtt): runs on the system android.webkit WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

public class QbSdk {

    public static void clearAllWebViewCache(Context context, boolean isClearCookie) {
        android.webkit.WebView webView = new android.webkit.WebView(context);
        webView.clearCache(true);
        webView.destroy();
        WebStorage.getInstance().deleteAllData();
        if (isClearCookie) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
