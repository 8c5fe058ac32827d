/*
 * Centered dialog that shows two account text values and closes from its tv_no button only when
 * both are filled in. If either value is empty, it stays open and shows a toast instead. Callers
 * construct it and call show(), which runs onCreate to inflate the layout and bind the two text
 * views, then pass the values in through setData.
 */
package com.obranix.hsjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obranix.hsjs.R;
import com.wd.topon.TToastNew;

public class ShowZfbTextDialog extends Dialog implements View.OnClickListener {
    TextView tvText;
    TextView tvText2;

    public ShowZfbTextDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_zfb_text_show);
        tvText = findViewById(R.id.et_name);
        tvText2 = findViewById(R.id.et_name2);
        findViewById(R.id.tv_no).setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager manager = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(d);

            // The window size comes from the display in integer pixels, multiplying before
            // dividing; a 1080x2400 screen gives 1080*3/5 = 648 wide and 2400*1/3 = 800 high.
            lp.width = d.widthPixels *3/5;
            lp.height = d.heightPixels *1/3;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_no) {
            // TextUtils.isEmpty only tests for length 0, so a value made only of spaces counts as
            // filled and lets the dialog close.
            if(!TextUtils.isEmpty(tvText.getText().toString())&&!TextUtils.isEmpty(tvText2.getText().toString())){

            dismiss();}else {
                TToastNew.show(getContext(),"请完善支付宝信息");
            }
        }

    }

    /**
     * Precondition: both views are bound in onCreate, so this must be called after show().
     */
    public void setData(String text,String text2){
        tvText.setText(text);
        tvText2.setText(text2);

    }



}
