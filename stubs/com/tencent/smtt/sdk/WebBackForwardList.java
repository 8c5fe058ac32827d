// Stand-in for the Tencent X5 web SDK (com.tencent.smtt): runs on the system android.webkit WebView.
package com.tencent.smtt.sdk;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList mList;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        mList = list;
    }

    public int getSize() {
        return mList.getSize();
    }

    public WebHistoryItem getItemAtIndex(int index) {
        return new WebHistoryItem(mList.getItemAtIndex(index));
    }
}
