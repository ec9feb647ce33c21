/*
 * Gives a whole list row a pressed look and fires its click on release. Down colors the row and
 * tints the cover image. Up calls performClick, then restores both. Cancel restores them without
 * clicking.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ShenquItemTouchListener2 implements View.OnTouchListener {
    final ShenquDetailAdapter2 adapter;

    ShenquItemTouchListener2(ShenquDetailAdapter2 adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The casts expect the row to be a ViewGroup whose first child is a ViewGroup, and whose
        // first grandchild is the cover ImageView.
        ImageView coverImage = (ImageView) ((ViewGroup) ((ViewGroup) v).getChildAt(0)).getChildAt(0);
        boolean isCatch = true;
        switch (event.getAction() & 255) {
            case 0:
                v.setBackgroundColor(Color.parseColor("#1A000000"));
                if (coverImage != null) {
                    coverImage.getDrawable().setColorFilter(872415231, PorterDuff.Mode.SRC_ATOP);
                    coverImage.invalidate();
                    break;
                }
                break;
            case 1:
                // Because down was consumed, the row's own click detection does not run, so this
                // call is what fires its click listener. Any exception it throws is swallowed so
                // the colors below are still restored.
                try {
                    v.performClick();
                } catch (Exception e) {
                }
                v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                if (coverImage != null) {
                    coverImage.getDrawable().clearColorFilter();
                    coverImage.invalidate();
                }
                isCatch = false;
                break;
            case 3:
                v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                if (coverImage != null) {
                    coverImage.getDrawable().clearColorFilter();
                    coverImage.invalidate();
                }
                isCatch = false;
                break;
        }
        return isCatch;
    }
}
