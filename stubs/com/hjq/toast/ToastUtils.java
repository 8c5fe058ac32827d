// Stand-in for the Toaster library (com.hjq.toast): shows the text as a plain android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * Toasts on the calling thread, whereas Toaster posts its toasts to the main thread.
     */
    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
