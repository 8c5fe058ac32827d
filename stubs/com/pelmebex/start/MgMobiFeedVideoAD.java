// Stand-in for the short-drama SDK com.pelmebex.start (芒果短剧 in the app): init reports success; openFoundPage() toasts the page title instead of opening it.
package com.pelmebex.start;

import com.pelmebex.start.interfaces.MgShortPlayletStatusListener;

public class MgMobiFeedVideoAD {

    public void setMgShortPlayletStatusListener(MgShortPlayletStatusListener listener) {
    }

    public void setOnshowAdListener(MgShortPlayRewardListener listener) {
    }

    public static class Builder {

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setDouYinAppid(String appId) {
            return this;
        }

        public Builder setRewardVideoId(String id) {
            return this;
        }

        public Builder setDrawVideoId(String id) {
            return this;
        }

        public Builder setStartUnLuck(int index) {
            return this;
        }

        public Builder setUnLuckIndex(int index) {
            return this;
        }

        public Builder setUnFeedVideoNum(int num) {
            return this;
        }

        public Builder setIsDebug(boolean debug) {
            return this;
        }

        public Builder setDuanJuToVideoFeed(boolean toFeed) {
            return this;
        }

        public Builder setCanUseIccid(boolean can) {
            return this;
        }

        public Builder setCanUseImei(boolean can) {
            return this;
        }

        public Builder setCanUsePhoneState(boolean can) {
            return this;
        }

        public Builder setCanWifiState(boolean can) {
            return this;
        }

        public MgMobiFeedVideoAD build() {
            return new MgMobiFeedVideoAD();
        }
    }
}
