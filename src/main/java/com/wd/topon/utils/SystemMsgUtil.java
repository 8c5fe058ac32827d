/*
 * Builds a one-line device summary from Build fields: brand, model and release, joined by spaces.
 */
package com.wd.topon.utils;

import android.os.Build;

public class SystemMsgUtil {

    /**
     * 设备信息：品牌 型号 Android 版本
     */
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
