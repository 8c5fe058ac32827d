/*
 * Loads TopOn ads through one shared instance bound to the latest Activity, shows them as soon as
 * they load, and reports outcomes to an ICallBack as BackBean status codes. init must run once
 * with Key.APP_ID and Key.APPKEY set; callers then use getInstance(activity) and one of the load
 * methods. Full-screen formats show themselves, while banner and native results hand back a view
 * for the caller to place.
 */
package com.wd.topon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * TopOn 广告。回调状态：2 横幅就绪（带 view），4 广告结束，7 激励视频的 ecpm/订单号/类型。
 */
public class TopOnAdUtils {
    private static TopOnAdUtils topOnAdUtils;
    /**
     * Overwritten by each getInstance call and read again when an ad finishes loading. An ad
     * therefore shows on whichever activity called getInstance most recently.
     */
    private Activity activity;
    private ATSplashAd splashAd;
    private ATNative atNative;

    public static void init(Context context) {
        ATSDK.init(context, Key.APP_ID, Key.APPKEY);
    }

    public static TopOnAdUtils getInstance(Activity activity) {
        if (topOnAdUtils == null) {
            topOnAdUtils = new TopOnAdUtils();
        }
        topOnAdUtils.activity = activity;
        return topOnAdUtils;
    }

    /**
     * type: 2 激励视频，3 横幅，6 插屏；其它值按激励视频加载
     */
    public void topOnAd(String unionId, int type, ICallBack<BackBean> cb) {
        if (type == 3) {
            loadBanner(cb);
        } else if (type == 6) {
            loadInterstitial(cb);
        } else {
            // For example, type 5 falls through to this branch with Key.AD_JL, and its reward
            // result carries type "5".
            loadReward(Key.AD_JL, type, cb);
        }
    }

    /**
     * 红包激励视频
     */
    public void hbLoad(ICallBack<BackBean> cb, String unionId) {
        // Same flow as topOnAd's rewarded branch, but with the HB_ZYID placement and a fixed type
        // of 2.
        loadReward(Key.HB_ZYID, 2, cb);
    }

    /**
     * 开屏，结束后回调状态 4
     */
    public void topOnAdSplaash(ICallBack<BackBean> cb, FrameLayout frameLayout) {
        // The field is assigned before loadAd, so the listener's read of splashAd sees this ad; a
        // second call replaces it.
        splashAd = new ATSplashAd(activity, Key.AD_SPLASH, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                // Shows straight away into the given container, so the caller only waits for
                // status 4.
                splashAd.show(activity, frameLayout);
            }

            @Override
            public void onAdDismiss(ATAdInfo adInfo) {
                back(cb, 4);
            }
        });
        splashAd.loadAd();
    }

    /**
     * 信息流，渲染进 ATNativeView；cb 可为 null
     */
    public void topOnAdXinxiliu(ICallBack<BackBean> cb, ATNativeView mATNativeView, View inflate) {
        atNative = new ATNative(activity, Key.AD_XINXILIU, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // Renders into the caller's ATNativeView with the passed layout, then reports that
                // same view with status 2.
                atNative.getNativeAd().renderAdContainer(mATNativeView, inflate);
                if (cb != null) {
                    BackBean backBean = new BackBean();
                    backBean.setStatus(2);
                    backBean.setCode(2);
                    backBean.setView(mATNativeView);
                    cb.onCallBack(backBean);
                }
            }
        });
        atNative.makeAdRequest();
    }

    /**
     * Shared by topOnAd and hbLoad. The ad shows as soon as it loads, onReward reports status 7
     * with ecpm, show id and type, and closing reports status 4. cb must not be null here.
     */
    private void loadReward(String placementId, int type, ICallBack<BackBean> cb) {
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(activity, placementId);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                rewardVideoAd.show(activity);
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                BackBean backBean = new BackBean();
                backBean.setStatus(7);
                backBean.setCode(7);
                backBean.setEcpm(String.valueOf(adInfo.getEcpm()));
                backBean.setAd_id(adInfo.getShowId());
                backBean.setType("" + type);
                cb.onCallBack(backBean);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                back(cb, 4);
            }
        });
        rewardVideoAd.load();
    }

    private void loadBanner(ICallBack<BackBean> cb) {
        // The view is created in code and not attached to anything; the caller must add the view
        // from the status 2 result to its layout.
        final ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(Key.AD_BANNER);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                BackBean backBean = new BackBean();
                backBean.setStatus(2);
                backBean.setCode(2);
                backBean.setView(bannerView);
                cb.onCallBack(backBean);
            }
        });
        bannerView.loadAd();
    }

    private void loadInterstitial(ICallBack<BackBean> cb) {
        final ATInterstitial interstitial = new ATInterstitial(activity, Key.AD_CP);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The interstitial also shows itself on load and reports status 4 when closed.
                interstitial.show(activity);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                back(cb, 4);
            }
        });
        interstitial.load();
    }

    /**
     * Builds a bare result. For example, back(cb, 4) gives status 4 and code 4, with view, ecpm,
     * ad id and type all null.
     */
    private void back(ICallBack<BackBean> cb, int status) {
        BackBean backBean = new BackBean();
        backBean.setStatus(status);
        backBean.setCode(status);
        cb.onCallBack(backBean);
    }
}
