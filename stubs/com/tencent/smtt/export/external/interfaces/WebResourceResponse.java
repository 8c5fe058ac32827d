// Stand-in for the Tencent X5 web SDK (com.tencent.smtt): runs on the system android.webkit WebView.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
    private final String mimeType;
    private final int statusCode;
    private final String reasonPhrase;

    public WebResourceResponse(String mimeType, int statusCode, String reasonPhrase) {
        this.mimeType = mimeType;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }
}
