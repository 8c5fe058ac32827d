/*
 * A callback that takes back a SurfaceTexture to release it.
 */
package com.wd.topon.player;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHost {
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
