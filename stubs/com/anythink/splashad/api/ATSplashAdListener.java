// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;

public interface ATSplashAdListener {
    void onAdLoaded();

    void onAdDismiss(ATAdInfo adInfo);
}
