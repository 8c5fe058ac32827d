// Stand-in for the task SDK com.qlkj.xiaozhuanbang (小赚帮 in the app): init does nothing; its page is a plain fragment naming the SDK and user id.
package com.qlkj.xiaozhuanbang;

public class XZBConfig {
    final String mediaUserId;

    private XZBConfig(String mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public static class Builder {
        private String mediaUserId;

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setMediaUserId(String mediaUserId) {
            this.mediaUserId = mediaUserId;
            return this;
        }

        public Builder setOaid(String oaid) {
            return this;
        }

        public Builder setMediaUserNickName(String nickName) {
            return this;
        }

        public Builder setMediaUserHeadImageUrl(String url) {
            return this;
        }

        public XZBConfig build() {
            return new XZBConfig(mediaUserId);
        }
    }
}
