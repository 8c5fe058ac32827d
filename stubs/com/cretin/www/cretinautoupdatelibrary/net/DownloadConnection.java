// Stand-in for the CretinAutoUpdate library (com.cretin.www.cretinautoupdatelibrary): an update dialog that downloads the apk.
package com.cretin.www.cretinautoupdatelibrary.net;

import java.io.IOException;
import java.io.InputStream;

/** 一次下载请求：execute 之后可读响应码、长度和内容，ending 释放连接。 */
public interface DownloadConnection {
    void execute() throws IOException;

    int getResponseCode();

    long getContentLength();

    InputStream getInputStream() throws IOException;

    void ending();
}
