// Stand-in for the offer-wall SDK com.aiyingli.ibxmodule (爱盈利 in the app): init does nothing; start() toasts the SDK name and user id instead of opening its page.
package com.aiyingli.ibxmodule;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class IBXSdk {
    private static final IBXSdk ibxSdk = new IBXSdk();
    private String userId;

    public static IBXSdk getInstance() {
        return ibxSdk;
    }

    public IBXSdk init(Context context, String appId, String uid, String deviceId, String appKey) {
        userId = uid;
        return this;
    }

    public void start(Activity activity) {
        Toast.makeText(activity, "爱盈利: " + userId, Toast.LENGTH_SHORT).show();
    }
}
