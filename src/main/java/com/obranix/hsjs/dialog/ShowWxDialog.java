/*
 * Collects one text entry and passes it to ItemOnClickInterface.onYqmItemClick when tv_no is
 * tapped and the field is not empty. tv_close dismisses without any callback. setNoFh makes the
 * dialog non-cancelable, so those two taps become the only ways to close it.
 */
package com.obranix.hsjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.obranix.hsjs.R;
import com.wd.topon.TToastNew;

public class ShowWxDialog extends Dialog implements View.OnClickListener {

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    EditText tvText;


    public ShowWxDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_wx_show);
        tvText = findViewById(R.id.et_name);
        View tvNo = findViewById(R.id.tv_no);
        View tvclose = findViewById(R.id.tv_close);

        tvNo.setOnClickListener(this);
        tvclose.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            Display d = m.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            // Sized to 4/5 of the display width and 2/3 of its height, e.g. 864 by 1600 on a
            // 1080x2400 display.
            p.width = dm.widthPixels * 4 / 5;
            p.height = dm.heightPixels * 2 / 3;

            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialogWindow.setGravity(Gravity.CENTER);
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no) {
            // Only zero-length text is rejected. The toast leaves the dialog open so the user can
            // fill the field in.
            if (TextUtils.isEmpty(tvText.getText().toString())) {
               TToastNew.show(getContext(),"邀请码不能为空");
            } else {
                // The listener is called without a null check, so it must be set before tv_no is
                // tapped.
                itemOnClickInterface.onYqmItemClick(tvText.getText().toString());
                this.dismiss();
            }
        }else if (v.getId() == R.id.tv_close) {
            this.dismiss();
        }
    }


    public interface ItemOnClickInterface {
        void onYqmItemClick(String zfbCode);
    }


    /**
     * Blocks the back key and taps outside; it can be called before or after show().
     */
    public void setNoFh() {
        this.setCancelable(false);
    }
}
