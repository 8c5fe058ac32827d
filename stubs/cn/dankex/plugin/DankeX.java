// Stand-in for the install-referral SDK cn.dankex: getInstallQuery answers at once with no install code (null).
package cn.dankex.plugin;

import android.content.Context;

public class DankeX {

    public DankeX(Context context, String appKey) {
    }

    public void getInstallQuery(InstallQueryCallback callback) {
        callback.onResult(null);
    }
}
