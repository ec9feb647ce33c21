/*
 * Callback that ImageLoader fires with the view's new drawable after a successful load.
 */
package com.yy.mobile.image;

import android.graphics.drawable.Drawable;

/**
 * Told on the main thread when a loaded image has been put into its view.
 */
public interface ImageLoadListener {
    void onImageLoaded(Drawable drawable);
}
