// Stand-in for the offer-wall SDK com.fc.tjcpl (淘金试玩 in the app): init does nothing; show() toasts the SDK name and user id instead of opening its page.
package com.fc.tjcpl.sdk;

import android.app.Activity;
import android.widget.Toast;

public class TJSDK {
    private static String userId;

    public static void init(String appId, String appKey, String uid) {
        userId = uid;
    }

    public static void show(Activity activity, String oaid) {
        Toast.makeText(activity, "淘金试玩: " + userId, Toast.LENGTH_SHORT).show();
    }
}
