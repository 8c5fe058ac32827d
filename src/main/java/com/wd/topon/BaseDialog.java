/*
 * A dialog with style R.style.dialog that sends every dismissal, whatever its cause, through
 * close(), so a subclass can override close to react to it.
 */
package com.wd.topon;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                close();
            }

        });
    }

    public void close() {
        dismiss();
    }

}
