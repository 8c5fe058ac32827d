/*
 * Tells whether the code runs in the process named after the app's package. It does this by
 * matching the current pid against the running-process list and comparing the found name with the
 * package name.
 */
package com.wd.topon.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessUtils {
    /*
     * 获取当前进程名
     */
    private static String getCurrentProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            // The name stays empty when no entry matches the pid.
            String processName = "";
            ActivityManager manager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
            return processName;
        } catch (Throwable e) {
            // Any failure, a null process list included, yields an empty name, which then fails
            // the package-name comparison.
            return "";
        }
    }

    /*
     * 判断当前进程是否是App的主进程
     */
    public static boolean isCurrentProcess(Context context) {
        return TextUtils.equals(context.getPackageName(),getCurrentProcessName(context));
    }
}
