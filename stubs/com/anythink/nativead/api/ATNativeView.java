// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeView extends FrameLayout {

    public ATNativeView(Context context) {
        super(context);
    }

    public ATNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
