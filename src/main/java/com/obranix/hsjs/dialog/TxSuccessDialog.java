/*
 * Centered dialog that shows the text held in XApplication.TXCG and offers two image buttons. One
 * closes the dialog and opens MoreActivity; the other only closes it. The message is read once, in
 * onCreate, so a later change to TXCG does not reach a dialog that has already been created. The
 * window is sized to three quarters of the display width and two thirds of its height.
 */
package com.obranix.hsjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.obranix.hsjs.activity.MoreActivity;

public class TxSuccessDialog extends Dialog implements View.OnClickListener {
    public void setItemOnClickInterface(TxSuccessDialog.ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Public and settable through the setter above; this class only stores it.
     */
    public TxSuccessDialog.ItemOnClickInterface itemOnClickInterface;

    public TxSuccessDialog(Context context) {
        super(context, R.style.dialog);
    }

    TextView tv;

    ImageView iv_down;
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_my_tx_succes);
        iv_down = findViewById(R.id.iv_down);
        iv_close = findViewById(R.id.iv_close);
        tv = findViewById(R.id.tv);
        iv_down.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager manager = dialogWindow.getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(d);

            // Integer pixel math, multiplying before dividing: a 1080x2400 display gives 1080*3/4
            // = 810 wide and 2400*2/3 = 1600 high.
            lp.width = d.widthPixels * 3 / 4;
            lp.height = d.heightPixels * 2 / 3;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        // This must follow the findViewById calls above, since tv is null until the layout is
        // bound.
        tv.setText(XApplication.TXCG);

    }

    @Override
    public void onClick(View view) {
        // The download button both closes the dialog and launches MoreActivity from the dialog's
        // own context; the close button does only the first step.
        if (view.getId() == R.id.iv_down) {
            dismiss();
            getContext().startActivity(new Intent(getContext(), MoreActivity.class));
        } else if (view.getId() == R.id.iv_close) {
            dismiss();
        }

    }

    public interface ItemOnClickInterface {
        void onItemClick(String s);
    }
}
