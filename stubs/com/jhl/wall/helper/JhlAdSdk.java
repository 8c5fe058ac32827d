// Stand-in for the offer-wall SDK com.jhl.wall (巨好量 in the app): init does nothing; jumpToAD() toasts the SDK name and user id instead of opening its page.
package com.jhl.wall.helper;

import android.content.Context;

public class JhlAdSdk {
    static Context context;

    public static void init(Context ctx, String appId, String appKey) {
        context = ctx.getApplicationContext();
    }

    public static void showLOG(boolean show) {
    }
}
