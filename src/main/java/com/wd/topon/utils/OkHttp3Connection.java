/*
 * Adapts OkHttp to the update library's download connection. Creator builds one client on its
 * first create and reuses it for every URL, and each connection sends a plain GET. Calls must come
 * in order: execute first, then the response getters, then ending to release the response.
 */
package com.wd.topon.utils;

import com.cretin.www.cretinautoupdatelibrary.net.ConnectionCreator;
import com.cretin.www.cretinautoupdatelibrary.net.DownloadConnection;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用 OkHttp 下载更新包的连接；Creator 用调用方给的 Builder（超时等）建一个共用的客户端。
 */
public class OkHttp3Connection implements DownloadConnection {
    private final OkHttpClient mClient;
    private final Request mRequest;
    private Response mResponse;

    public OkHttp3Connection(String url, OkHttpClient client) {
        mClient = client;
        mRequest = new Request.Builder().url(url).get().build();
    }

    @Override
    public void execute() throws IOException {
        // This call blocks, so keep it off the main thread. The getters below read mResponse and
        // throw NullPointerException if this has not run.
        mResponse = mClient.newCall(mRequest).execute();
    }

    @Override
    public int getResponseCode() {
        return mResponse.code();
    }

    @Override
    public long getContentLength() {
        // OkHttp reports -1 when the server gave no length.
        return mResponse.body().contentLength();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return mResponse.body().byteStream();
    }

    @Override
    public void ending() {
        // The null check lets this run even when execute never ran or threw.
        if (mResponse != null) {
            mResponse.close();
        }
    }

    public static class Creator implements ConnectionCreator {
        private final OkHttpClient.Builder mBuilder;
        private OkHttpClient mClient;

        public Creator(OkHttpClient.Builder builder) {
            mBuilder = builder;
        }

        @Override
        public DownloadConnection create(String url) throws IOException {
            // The client is built once, on first use. Changes made to the builder after that do
            // not reach the stored client.
            if (mClient == null) {
                mClient = mBuilder.build();
            }
            return new OkHttp3Connection(url, mClient);
        }
    }
}
