// Stand-in for the task SDK com.qlkj.xiaozhuanbang (小赚帮 in the app): init does nothing; its page is a plain fragment naming the SDK and user id.
package com.qlkj.xiaozhuanbang;

import android.app.Activity;
import android.content.Context;

public class XZBSdk {
    private static final XZBSdk xzbSdk = new XZBSdk();
    XZBConfig config;
    private XZBPageFragment pageFragment;

    public static XZBSdk getInstance() {
        return xzbSdk;
    }

    public void init(Context context, XZBConfig config) {
        this.config = config;
    }

    public boolean checkPermission() {
        return true;
    }

    public void requestPermission(Activity activity) {
    }

    // 页面已被移除时换一个新的
    public XZBPageFragment getPageFragment() {
        if (pageFragment == null || !pageFragment.isAdded()) {
            pageFragment = new XZBPageFragment();
        }
        return pageFragment;
    }
}
