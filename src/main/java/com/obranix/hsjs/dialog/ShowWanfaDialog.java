/*
 * Shows the text BaseApp.WANFA in a dialog that covers the whole display and closes when the close
 * view is tapped. An ItemOnClickInterface can be registered, but onClick only dismisses the
 * dialog.
 */
package com.obranix.hsjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obranix.hsjs.R;
import com.wd.topon.BaseApp;

public class ShowWanfaDialog extends Dialog implements View.OnClickListener {

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    String type, name;


    public ShowWanfaDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_wanfa_show);
        TextView tvText = findViewById(R.id.tv_text);
        // The text is read from BaseApp.WANFA once in onCreate, so the view is not refreshed if
        // that value changes while the dialog is open.
        tvText.setText(BaseApp.WANFA);
        View close = findViewById(R.id.close);
        close.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            Display d = m.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            // The window takes the full display size, e.g. 1080 by 2400 on a 1080x2400 display.
            p.width = dm.widthPixels;
            p.height = dm.heightPixels ;

            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View v) {
        // close is the only view given a listener, so this is the only branch.
        if (v.getId() == R.id.close) {
            this.dismiss();
        }
    }


    public interface ItemOnClickInterface {
        void onTelItemClick(String type, String title, String tag);
    }
}
