// Stand-in for OkGo (com.lzy.okgo): form POSTs on okhttp3; callbacks arrive on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

/** A POST of form fields (application/x-www-form-urlencoded). */
public class PostRequest<T> {
    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(Map<String, String> map) {
        params.putAll(map);
        return this;
    }

    /**
     * OkGo calls the callback's onStart before the request goes out, but this stub never calls it.
     */
    public void execute(AbsCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        if (tag != null) {
            builder.tag(tag);
        }
        OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retries < okGo.getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(callback, Response.<T>error(call, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                boolean ok = false;
                try {
                    // Any status outside 2xx is an error here. OkGo treats only 404 and codes of
                    // 500 or more as errors and converts the body for all other codes.
                    if (!raw.isSuccessful()) {
                        result = Response.error(call, raw, new IOException("HTTP " + raw.code() + " " + raw.message()));
                    } else {
                        result = Response.success(callback.convertResponse(raw), call, raw);
                        ok = true;
                    }
                } catch (Throwable t) {
                    result = Response.error(call, raw, t);
                } finally {
                    raw.close();
                }
                deliver(callback, result, ok);
            }
        });
    }

    private static <T> void deliver(AbsCallback<T> callback, Response<T> response, boolean ok) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (ok) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
