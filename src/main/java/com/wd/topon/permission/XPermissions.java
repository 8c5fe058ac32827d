/*
 * Static permission arrays for runtime requests, with the picture entries chosen by the device's
 * SDK level. The arrays are public and mutable, so changing an element changes it for every later
 * caller.
 */
package com.wd.topon.permission;

import android.Manifest;
import android.os.Build;

/**
 * Permission sets the app asks for. From Android 13 pictures are read with READ_MEDIA_IMAGES.
 */
public class XPermissions {

    /**
     * Evaluated once, when the class loads. It is true on API 33 (TIRAMISU) and later, where
     * READ_MEDIA_IMAGES takes the place of the storage permissions in the arrays below.
     */
    private static final boolean MEDIA = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    /** Sign-in: location and phone state. */
    public static String[] needPermissionsLocationAndState = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    /** Pictures on the device. */
    public static String[] needPermissionsPhoto = MEDIA
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Camera and pictures, below Android 11. */
    public static String[] needPermissionsCamera = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Camera and pictures, Android 11 and later. */
    public static String[] needPermissionsCameraR = {
            Manifest.permission.CAMERA,
            MEDIA ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
}
