// Stand-in for the offer-wall SDK com.jhl.wall (巨好量 in the app): init does nothing; jumpToAD() toasts the SDK name and user id instead of opening its page.
package com.jhl.wall.helper;

public class JhlPageConfig {
    final String userId;

    private JhlPageConfig(String userId) {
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

        public Builder actionBarTitle(String title) {
            return this;
        }

        public Builder msaOAID(String oaid) {
            return this;
        }

        public JhlPageConfig build() {
            return new JhlPageConfig(userId);
        }
    }
}
