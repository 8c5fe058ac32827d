/*
 * Collects two text entries and hands them to ItemOnClickInterface.onZfbItemClick once both are
 * non-empty. onCreate finds et_name, et_name2 and the tv_no button and sizes the window. onClick
 * validates the fields and dismisses only after a successful callback.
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

public class ShowZfbDialog extends Dialog implements View.OnClickListener {

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    EditText tvText, tvText2;


    public ShowZfbDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_zfb_show);
        tvText = findViewById(R.id.et_name);
        tvText2 = findViewById(R.id.et_name2);
        View tvNo = findViewById(R.id.tv_no);

        tvNo.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            Display d = m.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            // Sized to 3/5 of the display width and 1/3 of its height, e.g. 648 by 800 on a
            // 1080x2400 display.
            p.width = dm.widthPixels * 3 / 5;
            p.height = dm.heightPixels * 1 / 3;

            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialogWindow.setGravity(Gravity.CENTER);
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no) {
            // Either field being zero-length shows a toast and leaves the dialog open;
            // whitespace-only text is accepted.
            if (TextUtils.isEmpty(tvText.getText().toString()) || TextUtils.isEmpty(tvText2.getText().toString())) {
               TToastNew.show(getContext(),"请完善支付宝信息");
            } else {
                // The first field is passed as zfbCode and the second as zfbName; the listener
                // must be set before this tap.
                itemOnClickInterface.onZfbItemClick(tvText.getText().toString(), tvText2.getText().toString());
                this.dismiss();
            }
        }
    }


    public interface ItemOnClickInterface {
        void onZfbItemClick(String zfbCode, String zfbName);
    }

}
