/*
 * Logs each HTTP exchange through java.util.logging, passing the request on unchanged and
 * returning the response as received. printLevel sets how much is written, and colorLevel sets the
 * level every line is logged at; both can change between calls.
 */
package com.wd.topon.http;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络日志拦截器：按打印级别记录请求与响应
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,       // 不打印
        BASIC,      // 请求行与响应行
        HEADERS,    // 加上头部
        BODY        // 加上响应体
    }

    /**
     * volatile, so a level set from one thread is seen by the network threads running intercept.
     */
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the request passes straight through, with no timing or logging at all.
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        if (printLevel != Level.BASIC) {
            log(request.headers().toString());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Converts nanoseconds to milliseconds by integer division, e.g. 250400000 ns gives 250
        // ms.
        long ms = (System.nanoTime() - start) / 1000000;
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (printLevel != Level.BASIC) {
            log(response.headers().toString());
        }
        if (printLevel == Level.BODY) {
            // peekBody copies up to 1 MiB into a separate body, so the real body stays unread for
            // the caller; longer bodies are logged cut off at that size.
            ResponseBody body = response.peekBody(1024 * 1024);
            log(body.string());
        }
        return response;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}
