// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdClose(ATAdInfo adInfo);
}
