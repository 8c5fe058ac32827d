/*
 * Dialog that shows the dl_ad_show layout stretched to the full pixel size of the default display.
 * The dialog is its own click listener, and only the close button is wired to it. Banner and feed
 * container views are looked up for later use. itemOnClickInterface just stores a caller's
 * callback.
 */
package com.obranix.hsjs.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obranix.hsjs.R;
import com.wd.topon.BaseDialog;

public class AdShowDialog extends BaseDialog implements View.OnClickListener {

    private ImageView close;
    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public AdShowDialog(Context context) {
        super(context);
    }

    public interface ItemOnClickInterface {
        void onItemClick(String data);
    }
    public void setData(int type) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they return null.
        this.setContentView(R.layout.dl_ad_show);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager m = window.getWindowManager();
            WindowManager.LayoutParams wl = window.getAttributes();
            // The window is sized to the display's raw pixel metrics, so on a 1080×2340 screen it
            // becomes 1080×2340 and is centered.
            Display d = m.getDefaultDisplay();// 获取屏幕宽、高用
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            wl.width = dm.widthPixels;
            wl.height = dm.heightPixels;
            wl.gravity = Gravity.CENTER;// 设置重力
            window.setAttributes(wl);
            window.setGravity(Gravity.CENTER);
        }
        // A missing close id in the layout would make the next line throw.
        close = findViewById(R.id.close);

        close.setOnClickListener(this);
        mBannerContainer = findViewById(R.id.bannerContainer);
        xinxiliuContainer = findViewById(R.id.xinxiliuContainer);


    }
    FrameLayout mBannerContainer;//banner容器
    private FrameLayout xinxiliuContainer;//信息流广告容器

    @Override
    public void onClick(View view) {
        // Only the close view dismisses; any other view routed here is ignored.
        if (view.getId() == R.id.close) {
            dismiss();
        }
    }

}
