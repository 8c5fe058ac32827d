/*
 * A full-screen dialog with a claim image and a close button. The claim click passes the stored
 * type to the callback and dismisses, while close only dismisses. Unlike the notice dialogs it
 * stays cancelable, since setCancelable is never called.
 */
package com.obranix.hsjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.obranix.hsjs.R;
import com.wd.topon.TToastNew;
import com.wd.topon.utils.Utils;

public class LingQuDialog extends Dialog implements View.OnClickListener {
    ImageView lingqu;
    /**
     * Value handed back through onItemClick; only setData assigns it.
     */
    int type;

    public interface ItemOnClickInterface {
        void onItemClick(int type);
    }

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public LingQuDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_qiandao);
        lingqu = findViewById(R.id.lingqu);
        lingqu.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            //设置显示位置
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        } else if (v.getId() == R.id.lingqu) {
            // Proceeds only when Utils.isFastClick() returns true; otherwise it shows a toast and
            // keeps the dialog open. The callback is invoked directly, so it must be set before
            // this click.
            if (Utils.isFastClick()) {
                itemOnClickInterface.onItemClick(type);
                dismiss();
            } else {
                TToastNew.show(getContext(), "禁止连续点击");
            }
        }
    }

    /**
     * Call after show(), because lingqu is bound in onCreate. The drawable set is the same on
     * every call; type stays 0 if this is never called.
     */
    public void setData(int type) {
        lingqu.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.jl_xinren));
        this.type = type;
    }
}
