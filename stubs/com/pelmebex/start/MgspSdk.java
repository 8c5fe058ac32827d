// Stand-in for the short-drama SDK com.pelmebex.start (芒果短剧 in the app): init reports success; openFoundPage() toasts the page title instead of opening it.
package com.pelmebex.start;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

public class MgspSdk {
    private static final MgspSdk mgspSdk = new MgspSdk();

    public static MgspSdk get() {
        return mgspSdk;
    }

    public void init(Application application, MgMobiFeedVideoAD ad, MgShortInitSuccess initSuccess) {
        initSuccess.onSuccess();
    }

    public void openFoundPage(Activity activity, boolean a, boolean b, boolean c, String title) {
        Toast.makeText(activity, "短剧: " + title, Toast.LENGTH_SHORT).show();
    }
}
