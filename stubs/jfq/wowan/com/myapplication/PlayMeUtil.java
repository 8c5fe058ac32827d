// Stand-in for the offer-wall SDK jfq.wowan.com (我玩试玩 in the app): init does nothing; openIndex() toasts the SDK name and user id instead of opening its page.
package jfq.wowan.com.myapplication;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class PlayMeUtil {

    public static void init(Context context, String authority) {
    }

    public static void openIndex(Activity activity, String appId, String userId, String deviceId, String oaid, String appKey) {
        Toast.makeText(activity, "我玩试玩: " + userId, Toast.LENGTH_SHORT).show();
    }
}
