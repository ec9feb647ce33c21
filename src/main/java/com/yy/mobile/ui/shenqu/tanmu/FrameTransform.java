/*
 * Holds the per-frame drawing state of one AnimationItem: the bitmap, position, rotation, scale
 * and alpha.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;

/**
 * Where and how an AnimationItem is drawn in the current frame.
 */
final class FrameTransform {
    final IconAnimationView view;
    Bitmap bitmap;
    float x;
    float y;
    float rotation;
    /**
     * Scale and alpha start at 1, meaning natural size and fully opaque.
     */
    float scaleX = 1.0F;
    float scaleY = 1.0F;
    float alpha = 1.0F;

    FrameTransform(IconAnimationView view) {
        this.view = view;
    }
}
