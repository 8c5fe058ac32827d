/*
 * A full-screen dialog that hosts a native ad and a claim button gated by a countdown. onCreate
 * binds the views, sizes the window, and asks AdUtils to run setCqp and then fill native_ad_view
 * and native_selfrender_view. setTime either enables the button at once or starts a CountDownTimer
 * whose length depends on how long ago the stored user's order time was. The isD flag it sets is
 * what onClick checks, and onStop cancels any running timer.
 */
package com.obranix.hsjs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.obranix.hsjs.R;
import com.obranix.hsjs.XApplication;
import com.wd.topon.AdUtils;
import com.wd.topon.models.UserBean;
import com.wd.topon.utils.ListDataSave;
import com.wd.topon.utils.Utils;

public class LingQuGameDialog extends Dialog implements View.OnClickListener {
    ImageView lingqu2;
    int type;
    ATNativeView native_ad_view;
    View native_selfrender_view;
    TextView tv_qgk;

    public interface ItemOnClickInterface {
        void onItemClick(int type);
    }

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public LingQuGameDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_lingqu);
        lingqu2 = findViewById(R.id.lingqu2);
        tv_qgk = findViewById(R.id.tv_qgk);
        native_ad_view = findViewById(R.id.native_ad_view);
        native_selfrender_view = findViewById(R.id.native_selfrender_view);
        lingqu2.setOnClickListener(this);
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
        AdUtils.getInstance(scanForActivity(getContext())).setCqp();
        AdUtils.getInstance(scanForActivity(getContext())).initTopOnXinXiLiu(null,native_ad_view,native_selfrender_view);
    }

    private static Activity scanForActivity(Context context) {
        if (context == null) return null;
        else if (context instanceof Activity) return (Activity) context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /**
     * True once the claim button may be used: set by setTime(0) or by the timer finishing, and
     * false while a countdown runs.
     */
    private boolean isD = false;
    private CountDownTimer timer;

    /**
     * Needs the dialog shown, because the views are bound in onCreate, and for non-zero tp it
     * needs a stored user from userinfo().
     */
    public void setTime(int tp) {
        if (tp == 0) {
            isD = true;
            tv_qgk.setText("去领取");
        } else {
            long dqTime = System.currentTimeMillis() / 1000;
            long adt = XApplication.ADTIME;
            long gdTime = Utils.date2TimeStamp(userinfo().getOrder_time(), "yyyy-MM-dd HH:mm:ss");
            // Elapsed time is the current time in seconds minus the parsed order timestamp.
            long aTime = dqTime - gdTime;
            // Once elapsed exceeds ADTIME the wait is a fixed 3 seconds; otherwise it is what
            // remains. E.g. with ADTIME 30 and 12 elapsed the wait is 18; with exactly 30 elapsed
            // it is 0 and the timer finishes at once.
            if (aTime > adt) {
                aTime = 3;
            } else {
                aTime = adt - aTime;
            }
            isD = false;
            // A new setTime call, or closing the dialog, cancels the running timer.
            if (timer != null) timer.cancel();
            timer = new CountDownTimer(aTime * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds rounded down: 17,400 ms left displays as 17s.
                    tv_qgk.setText("去观看" + (millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    // On the countdown path, the click is enabled only here, when the timer
                    // finishes.
                    isD = true;
                    tv_qgk.setText("去观看");
                }
            }.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) timer.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            dismiss();
        } else if (v.getId() == R.id.lingqu2) {
            // 倒计时结束前不可点击
            if (!isD) {
                return;
            }
            // The callback is invoked directly, so it must be set before the button can be used;
            // type is passed as stored.
            itemOnClickInterface.onItemClick(type);
            dismiss();
        }
    }

    /**
     * Same lookup as in GonggaoDialog: returns the stored bean only if openId and unionId are both
     * non-empty, otherwise null.
     */
    protected UserBean userinfo() {
        ListDataSave dataSave = new ListDataSave(getContext());
        if (dataSave.getDataList() != null) {
            UserBean userBean = dataSave.getDataList();
            if (!TextUtils.isEmpty(userBean.getOpenId()) && !TextUtils.isEmpty(userBean.getUnionId())) {
                return userBean;
            }
        }
        return null;
    }
}
