/*
 * Turns each OkGo response body into the callback's declared T with Gson, and logs failures.
 */
package com.wd.topon.http.callbck;

import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 用 Gson 把返回的 json 解析成子类声明的泛型类型
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    public JsonCallback() {
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Needs a subclass that fixes T, e.g. new JsonCallback<TxlistBean>() {}; otherwise the
        // cast fails or yields a type variable Gson cannot build.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return new Gson().fromJson(body.charStream(), type);
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        // Logs after super, so OkGo's own error handling runs first.
        Log.e("JsonCallback", "request failed", response.getException());
    }
}
