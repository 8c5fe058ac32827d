/*
 * Hosts an X5 web view that opens a page URL or an inline HTML fragment passed in the launch
 * intent, under a title bar. GOTO puts the URL and title into the intent, and onCreate reads them.
 * A handler message posted from onCreate then builds the web view a moment later in init, so every
 * other method must cope with mWebView still being null. init installs a URL filter that hands
 * certain app schemes to installed apps, video fullscreen handling, and storage settings, and
 * exposes this activity to page script. Back navigation from the key and from the title-bar arrow
 * both go through onPageBack, which decides between stepping back in history and closing.
 */
package com.obranix.hsjs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.obranix.hsjs.R;
import com.obranix.hsjs.ty.MyBaseActivity;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wd.topon.TToastNew;
import com.wd.topon.X5WebView;
import com.wd.topon.utils.StatusBarUtil;
import com.wd.topon.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewNewActivity extends MyBaseActivity implements View.OnClickListener {
    private static final String TAG = "new_web_view_activity";
    private X5WebView mWebView;
    private ViewGroup mViewParent;
    /**
     * Only a default; onCreate replaces it with the web_url extra before init reads it.
     */
    private String mHomeUrl = "https://taopiaopiao.tmall.com";
    /**
     * Treated like the first page in onPageBack: being on a blank page closes the activity instead
     * of stepping back.
     */
    private final String NULL_URL = "about:blank";
    /**
     * Loaded as a URL when the web view has no native back history but the current page is not the
     * first one, so that page script performs the step back.
     */
    private final String BACK_COMMAND = "javascript:window.history.back(-1)";

    private boolean isTianmao = false;
    /**
     * Refreshed on every onPageBack call from history index 0, so it always holds the oldest
     * entry, not necessarily the URL the activity was started with.
     */
    private String firstUrl = "";
    /**
     * customView, fullscreenContainer and customViewCallback are set together by showCustomView
     * and cleared together by hideCustomView; a non-null customView means fullscreen video is
     * showing.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Shared match-parent params, used both for the video view inside the holder and for the
     * holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new  FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private TextView mTitle;
    private ImageView back;

    /**
     * Message -1 runs init. onCreate posts it with a 10 ms delay, so the web view is created after
     * layout and initView; until then mWebView is null.
     */
    private Handler mTestHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == -1) {
                init();
            }
            super.handleMessage(msg);
        }

        ;
    };

    /**
     * Starts this activity with the web_url and title extras; onCreate loads the URL and initView
     * shows the title.
     */
    public static void GOTO(Context activity, String url, String title) {
        Log.i(TAG, "GOTO: " + url);
        Intent intent = new Intent(activity, WebViewNewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
    /**
     * Same as the other overload but also puts an int sign extra; this class reads only web_url
     * and title.
     */
    public static void GOTO(Context activity, String url, String title,int sign) {
        Intent intent = new Intent(activity, WebViewNewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        intent.putExtra("sign", sign);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        setContentView(R.layout.activity_webview_new);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            // Build.VERSION.SDK is a string; if parsing fails, the empty catch lets onCreate
            // continue without the hardware-acceleration flag.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
        mViewParent = findViewById(R.id.webView1);
        Intent intent = getIntent();
        // init calls startsWith on this value, so the intent must carry web_url.
        mHomeUrl = intent.getStringExtra("web_url");
        // The what value -1 must match the check in mTestHandler, or init never runs.
        mTestHandler.sendEmptyMessageDelayed(-1, 10);
        initView();
    }

    private void initView() {
        mTitle =findViewById(R.id.tv_title);
        back =findViewById(R.id.back_img);
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
    }

    private void init() {
        // The web view is built in code rather than inflated, then added at full size to the
        // webView1 container.
        mWebView = new X5WebView(this, null);
        mViewParent.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
                super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
            }

            @Override
            public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
                super.onReceivedClientCertRequest(webView, clientCertRequest);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // App-scheme links are handed to the matching installed app with an ACTION_VIEW
                // intent, and true is returned so the web view does not try to load them itself.
                // If the package is missing, a toast says the app is not installed. Any URL not
                // matched here returns false and loads normally, e.g. a plain https link stays in
                // the page.
                if (url.startsWith("imeituan:")||url.contains("intent://www.meituan.com")) {
                    if (Utils.isInstalled(WebViewNewActivity.this, "com.sankuai.meituan")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // Starting only when some activity resolves the URI avoids
                        // ActivityNotFoundException for a link the app cannot handle.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }else {
                        TToastNew.show(_activity,"您没有下载美团APP");
                    }

                    return true;

                } else if (url.startsWith("weixin://")) {
                    if (Utils.isInstalled(WebViewNewActivity.this,"com.tencent.mm")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        TToastNew.show(_activity, "您没有下载微信app");
                    }
                    return true;
                } else if (url.startsWith("alipays://")) {
                    //跳支付宝
                    if (Utils.isInstalled(WebViewNewActivity.this, "com.eg.android.AlipayGphone")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        TToastNew.show(_activity, "您没有下载支付宝app");
                    }
                    return true;
                } else if(url.startsWith("pinduoduo://")){
                    if (Utils.isInstalled(WebViewNewActivity.this, "com.xunmeng.pinduoduo")) {
                        Uri uri_web = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri_web);
                        // Pinning the package makes only that app receive the link, with no
                        // chooser and no other handler.
                        intent.setPackage("com.xunmeng.pinduoduo");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show("未检测到拼多多App");
                    }
                    return true;
                }else if(url.startsWith("tbopen://")){
                        //跳淘宝
                    if (Utils.isInstalled(WebViewNewActivity.this, "com.taobao.taobao")) {
                        Uri uri_web = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri_web);
                        intent.setPackage("com.taobao.taobao");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show("未检测到淘宝App");
                    }
                    return true;
                }
                else if(url.equals("https://www.t3go.cn/app.html")){
                    if (Utils.isInstalled(WebViewNewActivity.this, "com.t3go.passenger")) {
                        PackageManager pm = getPackageManager();
                        Intent intent=new Intent();
                        intent=pm.getLaunchIntentForPackage("com.t3go.passenger");
                        if (intent == null) {
                            ToastUtils.show("未检测到T3出行App");
                        }else{
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show("未检测到T3出行App");
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        mWebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty full-size frame as the video loading view, so nothing is drawn
                // while a video buffers.
                FrameLayout frameLayout = new FrameLayout(_activity);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
                super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(null, url, message, jsResult);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            }
        });

        com.tencent.smtt.sdk.WebSettings webSetting = mWebView.getSettings();
        // With multiple windows off, links that target a new window load in this same web view.
        webSetting.setSupportMultipleWindows(false);
        webSetting.setBuiltInZoomControls(false);
        // Cache, database and geolocation data go into app-private directories that getDir creates
        // on first use.
        String appCacheDir = this.getDir("appcache", Context.MODE_PRIVATE).getPath();
        webSetting.setAppCachePath(appCacheDir);
        String databaseDir = this.getDir("databases", Context.MODE_PRIVATE).getPath();
        webSetting.setDatabasePath(databaseDir);

        String geolocationDir = this.getDir("geolocation", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationDatabasePath(geolocationDir);
        long time = System.currentTimeMillis();
        mWebView.getSettings().setAllowFileAccess(true);
        // LOAD_NO_CACHE makes every load go to the network even though the app cache is enabled
        // below.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // https 页面里不加载 http 内容
        mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 以 "<" 开头时按 HTML 内容加载，否则按网址加载
        if (mHomeUrl.startsWith("<")) {
            // Only fragments starting with <p are wrapped, e.g. "<p>hi</p>" becomes
            // "<html><body><p>hi</p></body></html>"; a fragment such as "<div>" is loaded
            // unchanged.
            if (mHomeUrl.startsWith("<p")) {
                mHomeUrl = String.format("<html><body>%s</body></html>", mHomeUrl);
            }
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Inline fragments are laid out as a single column at 260 percent text size, fitted to
            // the screen width.
            mWebView.getSettings().setTextZoom(260);
            // A null base URL means relative links in the fragment have no page to resolve
            // against.
            mWebView.loadDataWithBaseURL(null, mHomeUrl, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(mHomeUrl);
        }
        // Registers this activity under two script names, so page code can call
        // window.android.closeWebView() or window.AndroidClient.paymentVip(url); only methods
        // annotated @JavascriptInterface are reachable.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.addJavascriptInterface(this, "AndroidClient");
    }

    /**
     * Expects JSON whose image field is a data URL. The text after the first comma is the Base64
     * payload, which is decoded to bytes and then to a Bitmap. Returns null on JSON errors, and
     * decodeByteArray itself returns null when the bytes are not an image.
     */
    private Bitmap getBase64Bitmap(String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            String imageStr = jsonObj.getString("image").split(",")[1];
            byte[] imageBuffer = Base64.decode(imageStr, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void closeWebView() {
        // Lets page script close the screen.
        this.finish();
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void paymentVip(String data) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(data);
        intent.setData(content_url);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false while the web view does not exist yet; otherwise it always consumes the event.
     * Example: history [A, B] with B current steps back to A; pressing back again on A finishes
     * the activity.
     */
    public boolean onPageBack() {
        if (mWebView == null)
            return false;
        WebBackForwardList history = mWebView.copyBackForwardList();
        int size = history.getSize();
        // The oldest history entry is taken as the first page; being on it, or on about:blank or a
        // null URL, means back closes the activity.
        if (size > 0) {
            com.tencent.smtt.sdk.WebHistoryItem webHistoryItem = history.getItemAtIndex(0);
            firstUrl = webHistoryItem.getUrl();
        }
        if (mWebView != null) {
            String localUrl = mWebView.getUrl();
            if (mWebView.canGoBack()) {
                if (localUrl != null && !localUrl.equals(firstUrl) && !localUrl.equals(NULL_URL)) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            } else {
                // There is no native history, yet the current URL is neither first nor blank, so
                // the back step is requested through page script.
                if (localUrl != null && !localUrl.equals(firstUrl) && !localUrl.equals(NULL_URL)) {
                    mWebView.loadUrl(BACK_COMMAND);
                } else {
                    finish();
                }
            }
        }
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onPageBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (mWebView == null)
                return;
            // A new intent that carries data loads that URI into the existing web view; intents
            // without data, or arriving before init, are ignored.
            if (intent.getData() != null) {
                mWebView.loadUrl(intent.getData().toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending -1 message keeps init from building a web view on a destroyed
        // activity.
        if (mTestHandler != null) {
            mTestHandler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            // The view is detached from its parent before destroy is called on it.
            mViewParent.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The title-bar arrow follows the same history rules as the back key, while tv_close
        // always finishes outright.
        if (id == R.id.back_img) {
            onPageBack();
        } else if (id == R.id.tv_close) {
            finish();
        }
    }


    /**
     * Black full-screen holder for fullscreen video; onTouchEvent returns true, so touches that
     * reach it stop here instead of falling through to the views underneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void clearWebViewCookie() {
        // Clears all X5 web view caches, then tears down and nulls the web view. After this,
        // onPageBack returns false and onNewIntent ignores new intents.
        QbSdk.clearAllWebViewCache(this,true);
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViewsInLayout();
            mWebView.removeAllViews();
            mWebView.setWebViewClient(null);
            try {
                // A failure from stopSync is only logged, so the web view is still destroyed and
                // nulled.
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // 1. Stash the current state
        customView = view;
        // 2. Stash the custom view callback
        customViewCallback = callback;
        // 3. Add the custom view to the view hierarchy
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(_activity);
        fullscreenContainer.addView(customView, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
    }

    private void hideCustomView() {
        // Nothing to hide unless showCustomView stored a view; this also keeps the stored callback
        // non-null when it is used below.
        if (customView == null)
            return;
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The callback is told only after the holder is removed from the decor view and the fields
        // are cleared.
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }


    public void onTest(View view) {
        // Calls the page's global result function with '1'; the loaded page must define it.
        mWebView.loadUrl("javascript:result('1')");
    }
}
