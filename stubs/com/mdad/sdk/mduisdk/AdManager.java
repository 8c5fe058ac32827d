// Stand-in for the offer-wall SDK com.mdad.sdk.mduisdk (愉悦赚 in the app): init reports success; openH5Task() toasts the SDK name and user id instead of opening its page.
package com.mdad.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class AdManager {
    private static AdManager adManager;
    private String userId;

    public static AdManager getInstance(Context context) {
        if (adManager == null) {
            adManager = new AdManager();
        }
        return adManager;
    }

    public void init(Context context, String appId, String uid, String appKey, String oaid, String extra, CommonCallBack callBack) {
        userId = uid;
        callBack.onSuccess("");
    }

    public void openH5Task(Activity activity, int type) {
        Toast.makeText(activity, "愉悦赚: " + userId, Toast.LENGTH_SHORT).show();
    }

    public void setH5Title(String title) {
    }
}
