/*
 * Adapts an Android MediaFormat to IMediaFormat by forwarding key lookups. A null wrapped format
 * is tolerated: getInteger then yields 0, getString yields null, and toString wraps "null" in the
 * class name.
 */
package com.wd.topon.player.misc;

import android.media.MediaFormat;

public class AndroidMediaFormat implements IMediaFormat {
    private final MediaFormat mMediaFormat;

    public AndroidMediaFormat(MediaFormat format) {
        mMediaFormat = format;
    }

    @Override
    public int getInteger(String name) {
        // The constructor accepts null, so each accessor checks the format before forwarding.
        if (mMediaFormat == null)
            return 0;
        return mMediaFormat.getInteger(name);
    }

    @Override
    public String getString(String name) {
        if (mMediaFormat == null)
            return null;
        return mMediaFormat.getString(name);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(128);
        out.append(getClass().getName());
        out.append('{');
        if (mMediaFormat != null) {
            out.append(mMediaFormat.toString());
        } else {
            out.append("null");
        }
        out.append('}');
        return out.toString();
    }
}
