/*
 * Shows a non-cancelable, centered dialog with the text from R.string.ysqx2 and three buttons.
 * onCreate inflates the layout, sends taps on tv_next, tv_back and tv_no to this class's own
 * onClick, sizes the window and sets the text. onClick branches on the view id: tv_next reports to
 * the registered ItemOnClickInterface and closes, tv_back hides the web view and shows the text
 * again, and tv_no ends the process. Callers fill the public listener field through
 * setItemOnClickInterface before the dialog is shown.
 */
package com.obranix.hsjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.obranix.hsjs.R;

public class PrivacyRightsDialog extends Dialog implements View.OnClickListener {

    public PrivacyRightsDialog.ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(PrivacyRightsDialog.ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    TextView tvText;
    TextView tvBack;
    WebView mWebview;

    public PrivacyRightsDialog(Context context) {
        // All the dialogs in this package pass the same R.style.dialog theme to the Dialog
        // constructor.
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_private_jxsh);
        tvText = findViewById(R.id.tv_text);
        TextView tvnext = findViewById(R.id.tv_next);
        mWebview = findViewById(R.id.webview);
        tvBack = findViewById(R.id.tv_back);
        TextView tvNo= findViewById(R.id.tv_no);
        tvnext.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvNo.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        // getWindow can return null; if it does, sizing is skipped and the window keeps its
        // existing size.
        if (dialogWindow != null) {
            WindowManager m = dialogWindow.getWindowManager();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            Display d = m.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            // The size is a fraction of the display, and multiplying before dividing keeps integer
            // precision. A 1080x2400 display gives 1080*4/5 = 864 by 2400*2/3 = 1600 pixels.
            p.width = dm.widthPixels * 4 / 5;
            p.height = dm.heightPixels * 2 / 3;

            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        tvText.setText(R.string.ysqx2);
        // Non-cancelable, so neither the back key nor a tap outside closes the dialog; only the
        // buttons handled in onClick do.
        this.setCancelable(false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvText.getText().toString());
        ClickableSpan clickSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
            }
        };

        //指定代码中关键字符在整体字符串中的位置进行设置颜色监听事件
        spannableStringBuilder.setSpan(clickSpan, 39, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets ClickableSpans inside tvText receive taps instead of the text
        // swallowing them.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // The listener is called without a null check, so setItemOnClickInterface must have
            // run before tv_next is tapped.
            itemOnClickInterface.onItemClick();
            this.dismiss();
        } else if (v.getId() == R.id.tv_back) {
            // Back returns from the web view to the plain text and hides the back button itself,
            // so it reappears only if other code makes it visible.
            mWebview.setVisibility(View.GONE);
            tvText.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_no) {
            // tv_no terminates the whole process with status 0, not just the dialog.
            System.exit(0);
            this.dismiss();
        }
    }


    public interface ItemOnClickInterface {
        void onItemClick();
    }

}
