// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();
}
