/*
 * Each choice names a Bitmap.Config: DEFAULT keeps alpha at four bytes a pixel, NORMAL uses two
 * bytes without alpha.
 */
package com.yy.mobile.image;

import android.graphics.Bitmap;

/**
 * The pixel format images are decoded into.
 */
public enum ImageQuality {
    DEFAULT(Bitmap.Config.ARGB_8888), NORMAL(Bitmap.Config.RGB_565);

    public final Bitmap.Config config;

    ImageQuality(Bitmap.Config config) {
        this.config = config;
    }
}
