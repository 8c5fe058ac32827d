// Stand-in for the short-drama SDK com.pelmebex.start (芒果短剧 in the app): init reports success; openFoundPage() toasts the page title instead of opening it (not before init).
package com.pelmebex.start;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

public class MgspSdk {
    private static final MgspSdk mgspSdk = new MgspSdk();

    public static MgspSdk get() {
        return mgspSdk;
    }

    private Application application;

    public void init(Application application, MgMobiFeedVideoAD ad, MgShortInitSuccess initSuccess) {
        this.application = application;
        initSuccess.onSuccess();
    }

    public void openFoundPage(Activity activity, boolean a, boolean b, boolean c, String title) {
        if (activity.getApplication() != application) {
            Toast.makeText(activity, "短剧未初始化", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "短剧: " + title, Toast.LENGTH_SHORT).show();
    }
}
