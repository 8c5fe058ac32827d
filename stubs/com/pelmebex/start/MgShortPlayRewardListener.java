// Stand-in for the short-drama SDK com.pelmebex.start (芒果短剧 in the app): init reports success; openFoundPage() toasts the page title instead of opening it.
package com.pelmebex.start;

import java.util.Map;

public interface MgShortPlayRewardListener {
    void openAdView(ShowRewardListener showRewardListener);

    void onAdLoad();

    void onAdShow();

    void onAdError(String errStr);

    void onAdVideoStart();

    void onAdVideoComplete(Map<String, Object> map);

    void onAdVideoClick();
}
