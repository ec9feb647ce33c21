/*
 * Hooks drawable-state changes to tint the image while pressed and remove the tint when released.
 */
package com.yy.mobile.image;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

/**
 * A RecycleImageView that darkens its image while pressed.
 */
public class PressedRecycleImageView extends RecycleImageView {

    public PressedRecycleImageView(Context context) {
        super(context);
    }

    public PressedRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // SRC_ATOP paints black at alpha 0x66 (102 of 255, about 40%) only over the image's
            // opaque pixels, so transparent areas stay clear.
            setColorFilter(Color.argb(0x66, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
