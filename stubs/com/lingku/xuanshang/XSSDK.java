// Stand-in for the task SDK com.lingku.xuanshang (淘金悬赏 in the app): init does nothing; show() toasts the SDK name and user id instead of opening its page.
package com.lingku.xuanshang;

import android.app.Activity;
import android.widget.Toast;

public class XSSDK {
    private static String userId;

    public static void init(String appId, String appKey, String uid) {
        userId = uid;
    }

    public static void show(Activity activity, String oaid) {
        Toast.makeText(activity, "淘金悬赏: " + userId, Toast.LENGTH_SHORT).show();
    }
}
