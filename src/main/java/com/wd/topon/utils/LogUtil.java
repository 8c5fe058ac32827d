/*
 * Two static switches set by other code: showClassName starts true and debugOn starts false.
 */
package com.wd.topon.utils;

/**
 * 日志开关
 */
public class LogUtil {
    private static boolean debugOn;
    private static boolean showClassName = true;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setIsShowClassName(boolean show) {
        showClassName = show;
    }
}
