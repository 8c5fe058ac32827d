package com.wd.topon.player;

/**
 * Loads a native library by name.
 */
public interface IjkLibLoader {
    /**
     * Load failures surface as UnsatisfiedLinkError or SecurityException thrown to the caller.
     */
    public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
