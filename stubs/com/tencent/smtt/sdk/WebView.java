// Stand-in for the Tencent X5 web SDK (com.tencent.smtt): runs on the system android.webkit WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 外层 FrameLayout，里面是一个系统 WebView；X5 客户端经适配后收到系统 WebView 的回调。
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView mSysWebView;
    private final WebSettings mSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSysWebView = new android.webkit.WebView(context);
        addView(mSysWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSettings = new WebSettings(mSysWebView.getSettings());
    }

    public WebSettings getSettings() {
        return mSettings;
    }

    public void setWebViewClient(WebViewClient client) {
        mSysWebView.setWebViewClient(client == null ? new android.webkit.WebViewClient() : client.toSystem(this));
    }

    public void setWebChromeClient(WebChromeClient client) {
        mSysWebView.setWebChromeClient(client == null ? null : client.toSystem(this));
    }

    public void loadUrl(String url) {
        mSysWebView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mSysWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void addJavascriptInterface(Object object, String name) {
        mSysWebView.addJavascriptInterface(object, name);
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(mSysWebView.copyBackForwardList());
    }

    public String getUrl() {
        return mSysWebView.getUrl();
    }

    public boolean canGoBack() {
        return mSysWebView.canGoBack();
    }

    public void goBack() {
        mSysWebView.goBack();
    }

    public void stopLoading() {
        mSysWebView.stopLoading();
    }

    @Override
    public void removeAllViewsInLayout() {
        mSysWebView.removeAllViewsInLayout();
    }

    @Override
    public void removeAllViews() {
        mSysWebView.removeAllViews();
    }

    public void destroy() {
        removeView(mSysWebView);
        mSysWebView.destroy();
    }
}
