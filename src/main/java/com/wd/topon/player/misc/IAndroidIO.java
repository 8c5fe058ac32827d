/*
 * Contract for a byte source opened by URL, then read, repositioned by offset and whence, and
 * closed.
 */
package com.wd.topon.player.misc;

import java.io.IOException;

public interface IAndroidIO {

    int open(String url) throws IOException;

    int read(byte[] buffer, int bufferSize) throws IOException;

    long seek(long offset, int whence) throws IOException;

    int close() throws IOException;
}
