/*
 * Checks that a path names an existing file whose header decodes to a positive width and height,
 * without loading any pixels.
 */
package com.yy.mobile.ui.utils;

import android.graphics.BitmapFactory;

import java.io.File;

/** Whether a file holds a picture that can be decoded (only its bounds are read). */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static boolean isImage(File file) {
        return file != null && isImage(file.getPath());
    }

    public static boolean isImage(String path) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file the decoder cannot read yields no positive size, so it counts as not an image.
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
