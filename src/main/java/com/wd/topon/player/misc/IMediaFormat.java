/*
 * Read-only key lookup for media format values; the constants name the width, height and mime
 * keys.
 */
package com.wd.topon.player.misc;

public interface IMediaFormat {

    public final static String KEY_WIDTH  = "width";
    public final static String KEY_HEIGHT = "height";
    public final static String KEY_MIME   = "mime";

    public int getInteger(String name);

    public String getString(String name);
}
