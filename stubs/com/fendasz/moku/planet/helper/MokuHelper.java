// Stand-in for the offer-wall SDK com.fendasz.moku (蘑菇应用 in the app): requestPermissions does nothing; startSdk() toasts the SDK name and user id instead of opening its page.
package com.fendasz.moku.planet.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.fendasz.moku.planet.entity.MokuOptions;

public class MokuHelper {

    public static void startSdk(Context context, MokuOptions options) {
        Toast.makeText(context, "蘑菇应用: " + options.getString("userId"), Toast.LENGTH_SHORT).show();
    }

    public static void requestPermissions(Activity activity) {
    }
}
