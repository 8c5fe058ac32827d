/*
 * A centred, non-cancelable dialog that shows a notice text with a next button, an optional
 * dismiss button, and a back button that swaps a web view back to the text. Views are bound in
 * onCreate, so setData and setNextText only work after the dialog has been shown. For three notice
 * strings held on XApplication, setData can skip the dialog at once and records a SaveUtils entry
 * for each. The skip path and the next button share goNext, which fires the callback and
 * dismisses.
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
import android.webkit.WebView;
import android.widget.TextView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.wd.topon.utils.SaveUtils;

public class FangchenmiDialog extends Dialog implements View.OnClickListener {
    TextView tvText;
    WebView mWebview;
    TextView tvNext;
    TextView tv_no;
    TextView tvBack;

    public void setData(String content) {
        // Each branch skips only when content equals its notice and the matching SaveUtils check
        // returns false; e.g. content equal to YUEDUNotice with isYueduShow false calls goNext.
        // Content must be non-null, since equals is called on it.
        if (!SaveUtils.isJiliShow(getContext()) && content.equals(XApplication.meiri_red_bao_neirong)) {
            goNext();
        } else if (!SaveUtils.isYueduShow(getContext()) && content.equals(XApplication.YUEDUNotice)) {
            goNext();
        } else if (!SaveUtils.isSousuoShow(getContext()) && content.equals(XApplication.promptGameNotice)) {
            goNext();
        }

        // Runs after the checks above, so saveFirst here cannot change the skip decision made in
        // this same call; content matching none of the three records nothing.
        if (content.equals(XApplication.meiri_red_bao_neirong)) {
            SaveUtils.saveFirst(getContext(), "jili");
        } else if (content.equals(XApplication.YUEDUNotice)) {
            SaveUtils.saveFirst(getContext(), "yuedu");
        } else if (content.equals(XApplication.promptGameNotice)) {
            SaveUtils.saveFirst(getContext(), "sousuo");
        }
        // The text is set even when goNext has already dismissed the dialog.
        tvText.setText(content);
    }

    public void setNextText(String text, String no) {
        tvNext.setText(text);
        tv_no.setText(no);
        // tv_no is only ever made visible here; an empty label leaves its current visibility
        // unchanged.
        if (!TextUtils.isEmpty(no)) {
            tv_no.setVisibility(View.VISIBLE);
        }
    }

    public interface ItemOnClickInterface {
        void onItemClick();
    }

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }


    public FangchenmiDialog(Context context) {
        super(context, R.style.dialog);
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
        TextView tvNo = findViewById(R.id.tv_no);
        tvNext.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvNo.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(dm);
            // The window takes 4/5 of the screen width and 3/5 of its height; on a 1080x2340
            // screen that is 864x1404 pixels.
            lp.width = dm.widthPixels * 4 / 5;
            lp.height = dm.heightPixels * 3 / 5;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            //设置显示位置
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // The back key and outside taps do not close it; only the buttons do.
        setCancelable(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                goNext();
                break;
            case R.id.tv_back:
                mWebview.setVisibility(View.GONE);
                tvText.setVisibility(View.VISIBLE);
                tvBack.setVisibility(View.GONE);
                break;
            case R.id.tv_no:
                // Closes without invoking the callback, unlike tv_next.
                dismiss();
                break;
        }
    }

    private void goNext() {
        // The callback is optional; dismiss runs whether or not one is set.
        if (itemOnClickInterface != null) {
            itemOnClickInterface.onItemClick();
        }
        dismiss();
    }
}
