// Stand-in for the CretinAutoUpdate library (com.cretin.www.cretinautoupdatelibrary): an update dialog that downloads the apk.
package com.cretin.www.cretinautoupdatelibrary.model;

import com.cretin.www.cretinautoupdatelibrary.net.ConnectionCreator;

/**
 * 只有下载连接的创建者起作用；其余设置（通知、界面主题、后台下载、MD5 校验等）本替代实现不用。
 */
public class UpdateConfig {
    private ConnectionCreator customDownloadConnectionCreator;

    public UpdateConfig setDebug(boolean debug) {
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        return this;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        return this;
    }

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        return this;
    }

    public UpdateConfig setCustomActivityClass(Class<?> customActivityClass) {
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        return this;
    }

    public UpdateConfig setCustomDownloadConnectionCreator(ConnectionCreator creator) {
        customDownloadConnectionCreator = creator;
        return this;
    }

    public ConnectionCreator getCustomDownloadConnectionCreator() {
        return customDownloadConnectionCreator;
    }
}
