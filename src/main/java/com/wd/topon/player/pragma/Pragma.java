/*
 * Compile-time switch; verbose output is on because the constant is true.
 */
package com.wd.topon.player.pragma;

public class Pragma {

    /**
     * 是否打开了Verbsoe,默认打开Verbose
     */
    public static final boolean ENABLE_VERBOSE = true;

}
