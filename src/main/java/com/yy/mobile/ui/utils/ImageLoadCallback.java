/*
 * An image-load listener that does nothing unless asked at construction, and then logs the loaded
 * drawable's size at debug level.
 */
package com.yy.mobile.ui.utils;

import android.graphics.drawable.Drawable;

import com.yy.mobile.image.ImageLoadListener;
import com.yy.mobile.util.log.Logger2;

/**
 * Told when an image has loaded into its view. With logSize set it logs the loaded picture's size
 * (callers whose layout depends on it set it).
 */
public class ImageLoadCallback implements ImageLoadListener {
    private final boolean logSize;

    public ImageLoadCallback(boolean logSize) {
        this.logSize = logSize;
    }

    @Override
    public void onImageLoaded(Drawable drawable) {
        // The sizes are the drawable's intrinsic ones; a null drawable is skipped, so no size is
        // logged.
        if (logSize && drawable != null) {
            Logger2.debug(this, "image loaded " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
        }
    }
}
