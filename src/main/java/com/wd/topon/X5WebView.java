/*
 * WebView from the Tencent X5 SDK that turns on JavaScript, script-opened windows and DOM storage
 * for every instance.
 */
package com.wd.topon;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 应用内网页用的 WebView：打开 JavaScript 与 DOM 存储，页面可调用 addJavascriptInterface 注册的对象。
 */
public class X5WebView extends WebView {

    /**
     * Only the XML-inflation constructor exists, so this view must come from a layout or be built
     * with an AttributeSet.
     */
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initWebViewSettings();
        setClickable(true);
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
    }
}
