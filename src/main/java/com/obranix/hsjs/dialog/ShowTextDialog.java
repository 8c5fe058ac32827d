/*
 * Shows a ShouyeBean's tag, title and a count in a non-cancelable dialog that closes on any tap of
 * its root layout cl_all. setNextText fills the three text views and keeps the item's type. The
 * tap handler passes that type to ItemOnClickInterface when one is set, then dismisses. userinfo
 * reads a saved UserBean through ListDataSave.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.ShouyeBean;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;

public class ShowTextDialog extends Dialog {

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    TextView tv_text_show, tv_num,tv_top;
    ConstraintLayout cl_all;
    /**
     * Starts as an empty string, so the callback receives "" if setNextText was never called.
     */
    private String type = "";


    public ShowTextDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_textshow);
        tv_text_show = findViewById(R.id.tv_text_show);
        tv_top = findViewById(R.id.tv_top);
        tv_num = findViewById(R.id.tv_num);
        cl_all = findViewById(R.id.cl_all);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            Display d = m.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            p.width = dm.widthPixels * 4 / 5;
            p.height = dm.heightPixels * 3 / 5;

            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);

            dialogWindow.setGravity(Gravity.CENTER);
        }
        this.setCancelable(false);

        cl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike most dialogs here, a missing listener is tolerated: the tap still
                // dismisses.
                if (itemOnClickInterface != null) {
                    itemOnClickInterface.onItemClick(type);
                }
                ShowTextDialog.this.dismiss();
            }
        });
    }

    /**
     * Must run after onCreate, because the views are found there. Concatenating num with "" turns
     * it into a String; setText(int) would instead treat the number as a resource id.
     */
    public void setNextText(ShouyeBean item, int num) {
        tv_text_show.setText(item.getTag());
        tv_top.setText(item.getTitle());
        tv_num.setText(""+num);
        type=item.getType();
    }


    /**
     * Returns the stored UserBean only when both openId and unionId are non-empty, otherwise null.
     * getDataList is called twice, once for the null check and once for the value.
     */
    protected UserBean userinfo() {
        ListDataSave dataSave = new ListDataSave(getContext());
        if (dataSave.getDataList() != null) {
            UserBean userBean = dataSave.getDataList();
            if (!TextUtils.isEmpty(userBean.getOpenId()) && !TextUtils.isEmpty(userBean.getUnionId())) {
                return userBean;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public interface ItemOnClickInterface {
        void onItemClick(String type);
    }

}
