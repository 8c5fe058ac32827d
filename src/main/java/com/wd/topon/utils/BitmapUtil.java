/*
 * Writes a bitmap as a full-quality PNG into the cache directory of BaseApp's instance and returns
 * the file.
 */
package com.wd.topon.utils;

import android.graphics.Bitmap;

import com.wd.topon.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 把图片以 png 存到应用缓存目录
     */
    public static File saveCacheFile(Bitmap bitmap, String fileName) throws IOException {
        // A file that already has this name is overwritten. The stream is closed even when writing
        // throws.
        File file = new File(BaseApp.getInstance().getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
        return file;
    }
}
