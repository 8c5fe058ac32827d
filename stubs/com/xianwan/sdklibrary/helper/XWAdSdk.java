// Stand-in for the offer-wall SDK com.xianwan.sdklibrary (闲玩试玩 in the app): init does nothing; jumpToAD() toasts the SDK name and user id instead of opening its page.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

public class XWAdSdk {
    static Context context;

    public static void init(Context ctx, String appId, String appKey) {
        context = ctx.getApplicationContext();
    }

    public static void showLOG(boolean show) {
    }
}
