/*
 * Checks a set of runtime permissions and, only when some are missing, asks the user through the
 * hosting activity's result registry. It then reports one all-granted flag through
 * OnPermissionCallBack. getInstance builds a new handler on every call, holding the given context.
 * The caller chooses the permission set, such as one of the arrays in XPermissions.
 */
package com.wd.topon.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions and reports whether all of them are granted.
 */
public class PermissionHandler {

    /**
     * Shared counter that gives each registration its own key, so two requests in flight never
     * register under the same name.
     */
    private static int requestSeq;
    private final Context context;

    private PermissionHandler(Context context) {
        this.context = context;
    }

    public static PermissionHandler getInstance(Context context) {
        return new PermissionHandler(context);
    }

    /**
     * Granted at once when every permission is already held; otherwise the system asks the user
     * and the callback gets the answer.
     */
    public void getLosctaionPermission(OnPermissionCallBack callBack, String[] permissions) {
        // Every permission is checked, and one missing permission is enough to need a request. An
        // empty array leaves this true and reports granted at once.
        boolean granted = true;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        Activity activity = findActivity(context);
        // Without a ComponentActivity behind the context there is no registry to ask through. In
        // that case the callback gets false straight away when something is missing.
        if (granted || !(activity instanceof ComponentActivity)) {
            callBack.getPermissionCallBack(granted);
            return;
        }
        // A one-element array lets the result lambda reach the launcher it is itself being
        // assigned to.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("permission_" + (requestSeq++),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering on the first answer frees the key, so the callback fires once
                    // per request.
                    launcher[0].unregister();
                    // An empty result map counts as not granted, as does any single denied entry.
                    callBack.getPermissionCallBack(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0].launch(permissions);
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts until an Activity turns up. A context that is not a wrapper,
        // such as a plain application context, ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnPermissionCallBack {
        void getPermissionCallBack(boolean isAllGranted);
    }
}
