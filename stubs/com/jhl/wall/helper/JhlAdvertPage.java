// Stand-in for the offer-wall SDK com.jhl.wall (巨好量 in the app): init does nothing; jumpToAD() toasts the SDK name and user id instead of opening its page.
package com.jhl.wall.helper;

import android.widget.Toast;

public class JhlAdvertPage {

    public static void jumpToAD(JhlPageConfig config) {
        Toast.makeText(JhlAdSdk.context, "巨好量: " + config.userId, Toast.LENGTH_SHORT).show();
    }
}
