// Stand-in for the device-id helper com.duoyou.oaid: returns this device's ANDROID_ID; no OAID service is asked.
package com.duoyou.oaid.api;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdentifier {

    public static String getOAID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
