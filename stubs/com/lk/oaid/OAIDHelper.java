// Stand-in for the OAID helper com.lk.oaid: reports this device's ANDROID_ID at once; no OAID service is asked.
package com.lk.oaid;

import android.content.Context;
import android.provider.Settings;

public class OAIDHelper {

    public void getOaid(Context context, IGetter getter) {
        getter.onOAIDGetComplete(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
