// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    // 占位横幅：彩色底上的“广告”二字
    public void loadAd() {
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView textView = new TextView(getContext());
        textView.setText("广告");
        textView.setTextColor(Color.parseColor("#8A5A00"));
        textView.setBackgroundColor(Color.parseColor("#FFE0B2"));
        textView.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        listener.onBannerLoaded();
    }
}
