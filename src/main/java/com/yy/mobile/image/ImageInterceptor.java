/*
 * Transforms each decoded bitmap; BitmapLoader applies it and uses the returned bitmap.
 */
package com.yy.mobile.image;

import android.graphics.Bitmap;

/**
 * Changes each decoded bitmap (for example blurs it) before it is shown; returns the bitmap to use.
 */
public interface ImageInterceptor {
    Bitmap onIntercept(Bitmap bitmap);
}
