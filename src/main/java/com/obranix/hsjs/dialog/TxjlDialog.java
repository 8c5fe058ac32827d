/*
 * Centered dialog whose layout holds a web view and a text block in the same area, plus three
 * buttons. Next closes the dialog. Back hides the web view, shows the text and hides itself. tv_no
 * ends the whole process. Views are bound in onCreate, and the window is sized to four fifths of
 * the display width and two thirds of its height.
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
import android.webkit.WebView;
import android.widget.TextView;

import com.obranix.hsjs.R;

public class TxjlDialog extends Dialog implements View.OnClickListener {
    public TxjlDialog.ItemOnClickInterface itemOnClickInterface;
    public TxjlDialog(Context context) {
        super(context, R.style.dialog);
    }
    WebView mWebview;
    TextView tvText;
    TextView tvBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_tx);
        tvText = findViewById(R.id.tv_text);
        TextView tvNext = findViewById(R.id.tv_next);
        mWebview = findViewById(R.id.webview);
        tvBack=findViewById(R.id.tv_back);
        TextView tv_no = findViewById(R.id.tv_no);
        tvNext.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager manager = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(d);

            // On a 1080x2400 display: 1080*4/5 = 864 pixels wide and 2400*2/3 = 1600 high,
            // computed as integers with the multiply first.
            lp.width = d.widthPixels *4/5;
            lp.height = d.heightPixels *2/3;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_next) {
            dismiss();
        } else if (view.getId() == R.id.tv_back) {
            // GONE rather than INVISIBLE, so the web view gives up its layout space to the text.
            // The back button hides itself because the text view is now the only thing showing.
            mWebview.setVisibility(View.GONE);
            tvText.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
        }
        else if (view.getId() == R.id.tv_no) {
            // System.exit(0) terminates the whole app process, taking the host activity and every
            // other screen with it, not just this dialog.
            System.exit(0);dismiss();
        }

    }


    /**
     * Only stores the callback; the interface below takes no arguments.
     */
    public void setItemOnClickInterface(TxjlDialog.ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public interface ItemOnClickInterface {
        void onItemClick();
    }
}
