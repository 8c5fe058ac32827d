// Stand-in for the device-id helper com.ayl.deviceinfo: returns this device's ANDROID_ID in place of the IMEI.
package com.ayl.deviceinfo.util;

import android.content.Context;
import android.provider.Settings;

public class IMEIUtil {

    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
