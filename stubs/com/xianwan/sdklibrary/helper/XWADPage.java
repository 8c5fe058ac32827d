// Stand-in for the offer-wall SDK com.xianwan.sdklibrary (闲玩试玩 in the app): init does nothing; jumpToAD() toasts the SDK name and user id instead of opening its page.
package com.xianwan.sdklibrary.helper;

import android.widget.Toast;

public class XWADPage {

    public static void jumpToAD(XWADPageConfig config) {
        Toast.makeText(XWAdSdk.context, "闲玩试玩: " + config.userId, Toast.LENGTH_SHORT).show();
    }
}
