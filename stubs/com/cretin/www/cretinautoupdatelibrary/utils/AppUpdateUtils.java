// Stand-in for the CretinAutoUpdate library (com.cretin.www.cretinautoupdatelibrary): an update dialog that downloads the apk.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.Intent;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

public class AppUpdateUtils {
    private static AppUpdateUtils sInstance;
    private static Context sContext;
    private static UpdateConfig sConfig;
    private DownloadInfo downloadInfo;

    public static void init(Context context, UpdateConfig config) {
        sContext = context.getApplicationContext();
        sConfig = config;
    }

    public static AppUpdateUtils getInstance() {
        if (sInstance == null) {
            sInstance = new AppUpdateUtils();
        }
        return sInstance;
    }

    /** 打开更新对话框（UpdateDialogActivity），显示版本名和更新说明。 */
    public void checkUpdate(DownloadInfo info) {
        downloadInfo = info;
        Intent intent = new Intent(sContext, UpdateDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }

    DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    static UpdateConfig getConfig() {
        return sConfig;
    }
}
