// Stand-in for the offer-wall SDK com.duoyou.task (多游试玩 in the app): init does nothing; jumpAdList() toasts the SDK name and user id instead of opening its page.
package com.duoyou.task.openapi;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class DyAdApi {
    private static final DyAdApi dyAdApi = new DyAdApi();

    public static DyAdApi getDyAdApi() {
        return dyAdApi;
    }

    public void init(Context context, String appId, String appKey, String channel) {
    }

    public void jumpAdList(Activity activity, String userId, int type) {
        Toast.makeText(activity, "多游试玩: " + userId, Toast.LENGTH_SHORT).show();
    }
}
