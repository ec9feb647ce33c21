/*
 * Touch handler for a row's cover image that gives press feedback. On press it tints the image and
 * darkens the view two levels up; on release or cancel it restores both, and on release it also
 * fires the click itself.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class PressHighlightListener implements View.OnTouchListener {
    final SameSongAdapter adapter;

    PressHighlightListener(SameSongAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Because of this cast, the listener may only be attached to ImageView instances;
        // SameSongAdapter sets it on each row's cover.
        final ImageView newV = (ImageView) v;
        ViewGroup viewGroup = null;
        ViewGroup viewGroup2 = null;
        if (v != null) viewGroup = (ViewGroup) v.getParent();
        if (viewGroup != null) viewGroup2 = (ViewGroup) viewGroup.getParent();
        boolean b = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (newV != null && newV.getDrawable() != null) {
                    newV.getDrawable().setColorFilter(0x33ffffff, PorterDuff.Mode.SRC_ATOP);
                    newV.invalidate();
                }
                if (viewGroup2 != null) viewGroup2.setBackgroundColor(Color.parseColor("#1A000000"));
                // Returning true consumes the press, so later events of the gesture reach this
                // listener but the view's own click detection never starts.
                b = true;
                break;
            case MotionEvent.ACTION_UP: {
                if (newV != null && newV.getDrawable() != null) {
                    newV.getDrawable().clearColorFilter();
                    newV.invalidate();
                }
                if (viewGroup2 != null)
                    viewGroup2.setBackgroundColor(Color.parseColor("#f8f8f8"));
                // Needed because the press was consumed above; without it, tapping the cover would
                // never reach its click listener.
                v.performClick();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (newV != null && newV.getDrawable() != null) {
                    newV.getDrawable().clearColorFilter();
                    newV.invalidate();
                }
                if (viewGroup2 != null)
                    viewGroup2.setBackgroundColor(Color.parseColor("#f8f8f8"));
                break;
            }
            default:
                b = true;
                break;
        }
        return b;
    }
}
