// Stand-in for the offer-wall SDK com.pceggs.workwall (享玩试玩 in the app): loadAd() toasts the SDK name and user id instead of opening its page.
package com.pceggs.workwall.util;

import android.app.Activity;
import android.widget.Toast;

public class PceggsWallUtils {

    public static void loadAd(Activity activity, String appId, String appKey, String userId, String authority) {
        Toast.makeText(activity, "享玩试玩: " + userId, Toast.LENGTH_SHORT).show();
    }
}
