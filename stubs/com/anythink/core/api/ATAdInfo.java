// Stand-in for the TopOn ad SDK (com.anythink): ads load and end at once; no ad network is reached.
package com.anythink.core.api;

public class ATAdInfo {
    // 固定的 ecpm（每千次展示，单位元）
    private static final double ECPM = 30.0;

    private final String showId;

    public ATAdInfo() {
        showId = "show-" + System.currentTimeMillis();
    }

    public double getEcpm() {
        return ECPM;
    }

    public String getShowId() {
        return showId;
    }
}
