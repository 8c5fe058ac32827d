/*
 * Base Dialog that sets a theme and offers window-styling helpers and safe showing.
 * setAttributeFullScreen combines the static status-bar helper with a private step that stretches
 * the window and anchors it to the bottom. show hides failures from the caller. The positive and
 * negative listeners are only stored here and read back through getters, so subclasses or callers
 * must attach them to views.
 */
package com.obranix.hsjs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obranix.hsjs.R;

public class SanfangBaseDialog extends Dialog {

    private View.OnClickListener negativeClickListener;
    private View.OnClickListener positiveClickListener;

    public SanfangBaseDialog(@NonNull Context context) {
        // The one-argument constructor applies CommonDialogTheme and dims the background to 0.75.
        // The two-argument form leaves dimming to the caller's theme.
        super(context, R.style.CommonDialogTheme);
        getWindow().setDimAmount(0.75f); //调整灰度
    }

    public SanfangBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * setSystemUiVisibility replaces the whole flag set on each call, so the branch result wins.
     * With dartFont true, LIGHT_STATUS_BAR asks for dark status-bar icons on the transparent bar.
     */
    public static void setStatusTransparentStyle(Window window, boolean dartFont) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (dartFont) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so these two lines must come before it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Both dimensions are MATCH_PARENT, so bottom gravity only matters if the theme or content
     * limits the size.
     */
    private void setFullScreenAndBottomStyle() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setAttributeFullScreen() {
        // The status bar gets dark icons first, then the window is resized.
        setStatusTransparentStyle(getWindow(), true);
        setFullScreenAndBottomStyle();
    }

    @Override
    public void show() {
        // Any exception from showing is caught and dropped, so the caller gets no signal and the
        // dialog just stays hidden.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * dialog的隐藏
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setPositiveButton(View.OnClickListener listener) {
        this.positiveClickListener = listener;
    }

    public void setNegativeButton(View.OnClickListener listener) {
        this.negativeClickListener = listener;
    }

    public View.OnClickListener getPositiveClickListener() {
        return positiveClickListener;
    }

    public View.OnClickListener getNegativeClickListener() {
        return negativeClickListener;
    }
}
