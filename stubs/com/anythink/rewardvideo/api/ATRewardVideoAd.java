// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        listener.onRewardedVideoAdLoaded();
    }

    // 视频立即播完：先发奖励，再关闭
    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo();
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
