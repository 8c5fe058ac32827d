/*
 * Sends one image as the multipart form field file to the upload address on OkGo's shared OkHttp
 * client. The result is handled back on the main thread. On success the returned data goes to the
 * registered listener; otherwise a message is shown as a toast.
 */
package com.wd.topon.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.wd.topon.Key;
import com.wd.topon.TToastNew;
import com.wd.topon.http.bean.ResponseBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：成功后把图片地址交给监听
 */
public class UpDataImgUtils {

    public interface OnUploadListener {
        void onUpload(String url);
    }

    /**
     * One static listener serves every upload. A later setListener replaces the earlier one, and
     * an upload that finishes after that reports to the new listener.
     */
    private static OnUploadListener listener;

    public static void setListener(OnUploadListener uploadListener) {
        listener = uploadListener;
    }

    public static void uploadImage(Context context, File file) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(Key.HttpUrl + "api/index/upload_img").post(body).build();
        // OkHttp callbacks run on a background thread. Posting through this handler keeps the
        // listener call and the toasts on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> TToastNew.show(context, "上传失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBean<?> bean = null;
                // A non-2xx status, a missing body or an unparsable body leaves bean null, which
                // ends in the generic failure toast.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        bean = new Gson().fromJson(response.body().string(), ResponseBean.class);
                    } catch (RuntimeException ignored) {
                    }
                }
                // Closed here because the body has either been read already or is not needed.
                response.close();
                ResponseBean<?> result = bean;
                main.post(() -> {
                    if (result != null && result.code == 1) {
                        if (listener != null) {
                            // Success means code equals 1. data becomes text through
                            // String.valueOf, so a null data arrives as the text null.
                            listener.onUpload(String.valueOf(result.data));
                        }
                    } else {
                        TToastNew.show(context, result != null ? result.info : "上传失败");
                    }
                });
            }
        });
    }
}
