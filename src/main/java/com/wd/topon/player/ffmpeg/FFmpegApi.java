/*
 * Static native bridge: one method maps a byte array to a String.
 */
package com.wd.topon.player.ffmpeg;

public class FFmpegApi {
    public static native String av_base64_encode(byte[] in);
}
