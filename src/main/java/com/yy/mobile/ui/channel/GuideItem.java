/*
 * All four fields are final and set once by the constructor; the Rect reference is kept as passed,
 * so changing that Rect later also changes the guide's area.
 */
package com.yy.mobile.ui.channel;

import android.graphics.Rect;

/**
 * One guide of GuideLayout: the screen area it points at, its picture and where the picture goes
 * (x, y in the window).
 */
public class GuideItem {
    public final Rect rect;
    public final int imageResId;
    public final int x;
    public final int y;

    public GuideItem(Rect rect, int imageResId, int x, int y) {
        this.rect = rect;
        this.imageResId = imageResId;
        this.x = x;
        this.y = y;
    }
}
