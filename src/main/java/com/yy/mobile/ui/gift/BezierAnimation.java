package com.yy.mobile.ui.gift;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view along a quadratic Bezier curve from where it stands to (endX, endY) away, bending
 * towards (controlX, controlY); the offsets are in pixels relative to the view.
 */
public class BezierAnimation extends Animation {
    private final float endX;
    private final float endY;
    private final float controlX;
    private final float controlY;

    public BezierAnimation(float endX, float endY, float controlX, float controlY) {
        this.endX = endX;
        this.endY = endY;
        this.controlX = controlX;
        this.controlY = controlY;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        // B(t) = 2t(1-t) * control + t^2 * end, starting at (0, 0).
        float x = 2 * t * (1 - t) * controlX + t * t * endX;
        float y = 2 * t * (1 - t) * controlY + t * t * endY;
        transformation.getMatrix().setTranslate(x, y);
    }
}
