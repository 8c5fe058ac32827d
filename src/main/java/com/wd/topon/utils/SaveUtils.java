/*
 * Flags stored as booleans in one preferences file. A key that was never saved reads true, so each
 * prompt keeps showing until saveFirst stores false for it.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 提示类弹窗是否还要显示：saveFirst(key) 之后不再显示
 */
public class SaveUtils {
    private static final String PREFS = "save_first";

    public static void saveFirst(Context context, String key) {
        // The key must be one of those the readers use (gonggao, jili, yuedu or sousuo) to hide
        // anything. commit writes at once.
        prefs(context).edit().putBoolean(key, false).commit();
    }

    public static boolean isGonggaoShow(Context context) {
        return prefs(context).getBoolean("gonggao", true);
    }

    public static boolean isJiliShow(Context context) {
        return prefs(context).getBoolean("jili", true);
    }

    public static boolean isYueduShow(Context context) {
        return prefs(context).getBoolean("yuedu", true);
    }

    public static boolean isSousuoShow(Context context) {
        return prefs(context).getBoolean("sousuo", true);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
