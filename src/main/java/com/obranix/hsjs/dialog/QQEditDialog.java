/*
 * Builds a centered dialog with four tappable views and a pair of native ad containers. onCreate
 * finds the views, routes every tap to the one onClick, sizes the window and hands the ad
 * containers to AdUtils. onClick picks its action by view id: iv_go reports an empty string
 * through ItemOnClickInterface, close only dismisses, and iv_wmq and iv_wx open GuquanAcrtivity
 * with 3 or 4. Every handled branch ends by dismissing the dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.R;
import com.obranix.hsjs.activity.GuquanAcrtivity;
import com.wd.topon.AdUtils;
import com.wd.topon.utils.Utils;

public class QQEditDialog extends Dialog implements View.OnClickListener {

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    ImageView close;
    /**
     * These native ad containers are only passed to AdUtils in onCreate; the dialog does not read
     * them anywhere else.
     */
    ATNativeView native_ad_view;
    View native_selfrender_view;
    TextView iv_go,iv_wx,iv_wmq;


    public QQEditDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_qq_edit);
        close = findViewById(R.id.close);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        iv_go = findViewById(R.id.iv_go);
        iv_wmq = findViewById(R.id.iv_wmq);
        iv_wx = findViewById(R.id.iv_wx);
        iv_go.setOnClickListener(this);
        iv_wmq.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        close.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            Display d = m.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            p.width = dm.widthPixels * 4 / 5;
            // Width is 4/5 of the display but height is the full display height, e.g. 864 by 2400
            // on a 1080x2400 display.
            p.height = dm.heightPixels;
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // Utils.scanForActivity derives an activity from the dialog's context for
        // AdUtils.getInstance. This must run after the findViewById calls so the ad containers are
        // already set.
        AdUtils.getInstance(Utils.scanForActivity(getContext())).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
        AdUtils.getInstance(Utils.scanForActivity(getContext())).setCqp();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_go) {
            // The listener must be set before iv_go is tapped, since it is called without a null
            // check; it always receives an empty string.
            itemOnClickInterface.onItemClick("");
            this.dismiss();
        }else  if (v.getId() == R.id.close) {
            this.dismiss();
        }else if (v.getId() == R.id.iv_wmq) {
            // The two GuquanAcrtivity launches differ only in the int argument: 3 for iv_wmq and 4
            // for iv_wx.
            GuquanAcrtivity.GO(getContext(),3);
            this.dismiss();
        }else if (v.getId() == R.id.iv_wx) {
            GuquanAcrtivity.GO(getContext(),4);
            this.dismiss();
        }
    }

    public interface ItemOnClickInterface {
        void onItemClick(String yaoqing);
    }
}
