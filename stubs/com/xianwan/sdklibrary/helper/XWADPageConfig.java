// Stand-in for the offer-wall SDK com.xianwan.sdklibrary (闲玩试玩 in the app): init does nothing; jumpToAD() toasts the SDK name and user id instead of opening its page.
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    final String userId;

    private XWADPageConfig(String userId) {
        this.userId = userId;
    }

    public static class Builder {
        private final String userId;

        public Builder(String userId) {
            this.userId = userId;
        }

        public Builder pageType(int pageType) {
            return this;
        }

        public Builder msaOAID(String oaid) {
            return this;
        }

        public Builder cnOAID(String oaid) {
            return this;
        }

        public XWADPageConfig build() {
            return new XWADPageConfig(userId);
        }
    }
}
