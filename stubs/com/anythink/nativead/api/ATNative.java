// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.nativead.api;

import android.content.Context;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        listener.onNativeAdLoaded();
    }

    public NativeAd getNativeAd() {
        return new NativeAd();
    }
}
