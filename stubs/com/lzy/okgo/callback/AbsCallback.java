// Stand-in for OkGo (com.lzy.okgo): form POSTs on okhttp3; callbacks arrive on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Unlike OkGo's callback, there is no onStart, onCacheSuccess or progress hook.
 */
public abstract class AbsCallback<T> {

    /** Turns the HTTP response into the body type; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** Network failure, a non-2xx status or a conversion error. */
    public void onError(Response<T> response) {
    }

    /** After onSuccess or onError. */
    public void onFinish() {
    }
}
