/*
 * A full-screen dialog that cannot be cancelled, showing a text with a next button, a back button
 * and an optional close icon. Its views are looked up in onCreate, which runs on the first show,
 * so setData and setNextText need the dialog to have been shown. A tap on next calls the
 * registered ItemOnClickInterface and then dismisses; the close icon only dismisses.
 */
package com.wd.topon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class FangchenmiDialog extends BaseDialog implements View.OnClickListener{

    ImageView tv_no;
    TextView tvText,tvNext,tvBack;
    WebView mWebview;

    public void setData(String text){
        tvText.setText(text);
    }

    /**
     * noText only controls tv_no: a null or empty value leaves the icon as the layout set it, and
     * any other value makes it visible.
     */
    public void setNextText(String text,String noText){
        tvNext.setText(text);
        if(!TextUtils.isEmpty(noText)){
            tv_no.setVisibility(View.VISIBLE);
        }
    }

    public interface ItemOnClickInterface{
        void onItemClick();
    }

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface){
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public FangchenmiDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_fangchenmi);

        tvText = findViewById(R.id.tv_text);
        tv_no = findViewById(R.id.tv_no);
        tvNext = findViewById(R.id.tv_next);
        mWebview = findViewById(R.id.webview);
        tvBack = findViewById(R.id.tv_back);
        
        tvNext.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tv_no.setOnClickListener(this);

        // The window takes the display's full pixel size, such as 1080 by 2340 on such a screen,
        // and is centred.
        Window window = getWindow();
        if (window != null) {
            WindowManager m = window.getWindowManager();
            WindowManager.LayoutParams p = window.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(d);

            p.width = d.widthPixels;
            p.height = d.heightPixels;
            p.gravity= Gravity.CENTER;

            window.setAttributes(p);
            window.setGravity(Gravity.CENTER);
        }
        // Back presses and outside touches no longer dismiss, so tv_next and tv_no are the only
        // ways to close the dialog from the UI.
        setCancelable(false);


        mBannerContainer = findViewById(R.id.bannerContainer);
        xinxiliuContainer = findViewById(R.id.xinxiliuContainer);
    }


    FrameLayout mBannerContainer;
    private FrameLayout xinxiliuContainer;
    
    

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            goNext();
        } else if (id == R.id.tv_back) {
            mWebview.setVisibility(View.GONE);
            tvText.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
        } else if (id == R.id.tv_no) {
            dismiss();
        }
    }

    /**
     * The callback runs before dismiss, so the dialog is still open while it runs; with no
     * callback set, the tap only dismisses.
     */
    private void goNext() {
        if (itemOnClickInterface!=null){
            itemOnClickInterface.onItemClick();
        }
        dismiss();
    }

}
