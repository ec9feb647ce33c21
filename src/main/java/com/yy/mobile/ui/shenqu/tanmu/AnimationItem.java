/*
 * Describes one animated bitmap by keyed property ranges plus frame counters. The chained builders
 * fill properties, and IconAnimationView drives frame and calls listener.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * One bitmap animated by IconAnimationView: properties maps a key (0 x, 1 y, 2 rotation, 3 scaleX,
 * 4 scaleY, 5 alpha) to its start and end value (or one constant value); frame runs from 0 to
 * frameCount (-1 runs endlessly); listener hears when it ends.
 */
public class AnimationItem {
    public interface Listener {
        void onFinished();
    }

    public Bitmap bitmap;
    public final SparseArray<float[]> properties = new SparseArray<float[]>();
    public long frameCount;
    public long frame;
    public long duration;
    public Listener listener;

    public AnimationItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public AnimationItem moveX(float from, float to) {
        // Key 0 gets a two-value array, so x is animated from the first value to the second.
        properties.put(0, new float[]{from, to});
        return this;
    }

    public AnimationItem setY(float y) {
        // Key 1 gets a one-value array, so y stays constant for the whole animation.
        properties.put(1, new float[]{y});
        return this;
    }
}
