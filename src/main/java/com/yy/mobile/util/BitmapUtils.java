/*
 * Scales a bitmap with filtering or copies a rectangle out of it; the rectangle must lie inside
 * the source, or createBitmap throws.
 */
package com.yy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class BitmapUtils {
    public static Bitmap scale(Bitmap src, int width, int height) {
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    public static Bitmap crop(Bitmap src, Rect rect) {
        return Bitmap.createBitmap(src, rect.left, rect.top, rect.width(), rect.height());
    }
}
