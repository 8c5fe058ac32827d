// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.banner.api;

public interface ATBannerListener {
    void onBannerLoaded();
}
