// Stand-in for the short-drama SDK com.pelmebex.start (芒果短剧 in the app): init reports success; openFoundPage() toasts the page title instead of opening it.
package com.pelmebex.start.interfaces;

public interface MgShortPlayletStatusListener {
    void onCLick();

    void onPageSize(int size);

    void onPause();

    void onPlayStart();

    void onShortPlayDatialBack();

    void onPlayComplete();
}
