// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAd {

    // 占位信息流：清空容器，放入彩色底上的“广告”二字
    public void renderAdContainer(ATNativeView view, View selfRenderView) {
        int height = (int) (80 * view.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(view.getContext());
        textView.setText("广告");
        textView.setTextColor(Color.parseColor("#8A5A00"));
        textView.setBackgroundColor(Color.parseColor("#FFE0B2"));
        textView.setGravity(Gravity.CENTER);
        view.removeAllViews();
        view.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        view.setVisibility(View.VISIBLE);
    }
}
