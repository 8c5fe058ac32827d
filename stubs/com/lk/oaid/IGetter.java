// Stand-in for the OAID helper com.lk.oaid: reports this device's ANDROID_ID at once; no OAID service is asked.
package com.lk.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(ErrorCode errCode, Exception e);
}
