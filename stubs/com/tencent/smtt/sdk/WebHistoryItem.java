// Stand-in for the Tencent X5 web SDK (com.tencent.smtt): runs on the system android.webkit WebView.
package com.tencent.smtt.sdk;

public class WebHistoryItem {
    private final android.webkit.WebHistoryItem mItem;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        mItem = item;
    }

    public String getUrl() {
        return mItem.getUrl();
    }
}
