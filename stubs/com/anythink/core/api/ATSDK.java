// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
    }
}
