// Stand-in for the short-drama SDK com.pelmebex.start (芒果短剧 in the app): init reports success; openFoundPage() toasts the page title instead of opening it.
package com.pelmebex.start;

import java.util.Map;

public interface ShowRewardListener {
    void ShowAdView(String rewardId, Map<String, Object> reward);
}
