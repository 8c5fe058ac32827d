// Stand-in for the task SDK com.yj.zbsdk (帮帮团 in the app): install does nothing; startSDk() toasts the SDK name and user id instead of opening its page.
package com.yj.zbsdk;

import android.content.Context;
import android.widget.Toast;

public class SDKManager {
    private static final SDKManager sdkManager = new SDKManager();
    private Context context;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static SDKManager get() {
        return sdkManager;
    }

    public void startSDk(String userId, String oaid) {
        Toast.makeText(context, "帮帮团: " + userId, Toast.LENGTH_SHORT).show();
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            return this;
        }

        public Builder floatingWindow(boolean show) {
            return this;
        }

        public void install() {
            sdkManager.context = context.getApplicationContext();
        }
    }
}
