// Stand-in for the offer-wall SDK com.mdad.sdk.mduisdk (愉悦赚 in the app): init reports success; openH5Task() toasts the SDK name and user id instead of opening its page.
package com.mdad.sdk.mduisdk;

public interface CommonCallBack {
    void onSuccess(String s);

    void onFailure(String s);
}
