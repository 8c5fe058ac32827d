// Stand-in for the game SDK com.flashgame.xswsdk (闪游 in the app): setConfig does nothing; open() toasts the SDK name and user id instead of opening its page.
package com.flashgame.xswsdk;

import android.app.Activity;
import android.widget.Toast;

public class XSWManager {

    public static void setConfig(XswConfig config) {
    }

    public static void open(Activity activity, String userId) {
        Toast.makeText(activity, "闪游: " + userId, Toast.LENGTH_SHORT).show();
    }
}
