package com.wd.topon.player.misc;

import java.io.IOException;

/**
 * Callers must tell 0 (end of data) apart from -1 (error) in readAt; -1 from getSize means the
 * length is unknown.
 */
public interface IMediaDataSource {

    /**
     * Called to request data from the given position.
     * 
     * Implementations should should write up to size bytes into buffer, and
     * return the number of bytes written.
     * 
     * Return 0 to indicate the end of the data stream.
     * 
     * Return -1 to indicate that an error has occurred.
     * 
     * @param position
     * @param buffer
     * @param offset
     * @param size
     * @return
     */
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    /**
     * Called to get the size of the data source.
     * 
     * @return the size of the data source in bytes, or -1 if the size is
     *         unknown.
     */
    public long getSize() throws IOException;

    /**
     * Called to close the data source.
     */
    public void close() throws IOException;
}
