/*
 * Shows two coin figures and a native ad in a dialog that covers the whole display. onCreate finds
 * tv_price, tv_price2 and the ad containers, sizes the window and passes the containers to
 * AdUtils. A caller then fills the two text views through one of the setData overloads. Tapping
 * tv_no dismisses the dialog and then notifies ItemOnClickInterface with an empty string.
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

import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.R;
import com.obranix.hsjs.bean.LingquZhuanhuaBean;
import com.wd.topon.AdUtils;
import com.wd.topon.models.BaseBeanJinbi;
import com.wd.topon.utils.Utils;

public class QiandaoSuccessDialog extends Dialog implements View.OnClickListener {

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    TextView tvText, tvText2;
    ATNativeView native_ad_view;
    View native_selfrender_view;


    public QiandaoSuccessDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_qiandao_success);
        tvText = findViewById(R.id.tv_price);
        tvText2 = findViewById(R.id.tv_price2);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        View tvNo = findViewById(R.id.tv_no);
        // tv_price is given this as its listener, but onClick acts only on tv_no, so taps on the
        // price text do nothing.
        tvText.setOnClickListener(this);
        tvNo.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            Display d = m.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            // The window takes the full display width and height, e.g. 1080 by 2400 on a 1080x2400
            // display.
            p.width = dm.widthPixels;
            p.height = dm.heightPixels;

            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        //广告
        AdUtils.getInstance(Utils.scanForActivity(getContext())).setCqp();
        // Here setCqp runs before initTopOnXinXiLiu, the reverse of the order in QQEditDialog.
        AdUtils.getInstance(Utils.scanForActivity(getContext())).initTopOnXinXiLiu(null, native_ad_view, native_selfrender_view);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_no) {
            // The dialog is dismissed before the callback fires. The listener must be non-null by
            // the time tv_no is tapped.
            this.dismiss();
            itemOnClickInterface.onItemQdClick("");
        }
    }

    public interface ItemOnClickInterface {
        void onItemQdClick(String yaoqing);
    }

    /**
     * Reads the views found in onCreate, so call it only after show() has created the dialog. The
     * coin goes into the first view, and the count is formatted through Utils.numWw into the
     * second.
     */
    public void setData(BaseBeanJinbi data, String lq_couponcode) {
        tvText.setText(data.getCoin());
        tvText2.setText(Utils.numWw(data.getCount_coin()));
    }

    /**
     * Same as the other overload, but the second view shows getSum_coin from the DTO.
     */
    public void setData(LingquZhuanhuaBean.DataDTO data) {
        tvText.setText(data.getCoin());
        tvText2.setText(Utils.numWw(data.getSum_coin()));
    }
}
