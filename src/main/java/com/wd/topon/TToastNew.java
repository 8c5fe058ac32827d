/*
 * Short toasts, by default on BaseApp's application context, so callers need no Activity.
 */
package com.wd.topon;

import android.content.Context;
import android.widget.Toast;

public class TToastNew {

    public static void show(String msg) {
        show(BaseApp.getInstance(), msg);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
