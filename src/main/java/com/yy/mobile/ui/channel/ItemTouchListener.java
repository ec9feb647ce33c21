/*
 * The adapter-facing fields imageView, backgroundView and normalColor are package-visible and set
 * from outside. Each touch reads them fresh, so a row rebound between touches takes effect on the
 * next event.
 */
package com.yy.mobile.ui.channel;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Press feedback on a works or shenqu row: a light tint on the cover and a darker row background
 * while pressed; release or cancel give the row back its normalColor. The touch is not consumed.
 */
final class ItemTouchListener implements View.OnTouchListener {
    final ShenquSongAdapter adapter;
    /**
     * May be null or hold no drawable; either case skips the tint.
     */
    ImageView imageView;
    View backgroundView;
    /**
     * Restored as the background on release; it stays 0 unless set, which as an ARGB color is
     * fully transparent.
     */
    int normalColor;

    ItemTouchListener(ShenquSongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer index, so secondary-pointer events reach default and change
        // nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (imageView != null && imageView.getDrawable() != null) {
                    // The filter is set on the drawable, so invalidate is needed to redraw the
                    // view with it.
                    imageView.getDrawable().setColorFilter(0x33ffffff, PorterDuff.Mode.SRC_ATOP);
                    imageView.invalidate();
                }
                if (backgroundView != null) {
                    backgroundView.setBackgroundColor(Color.parseColor("#1A000000"));
                }
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like up, so a gesture taken over by a scrolling parent still
            // clears the pressed look.
            case MotionEvent.ACTION_CANCEL:
                if (imageView != null && imageView.getDrawable() != null) {
                    imageView.getDrawable().clearColorFilter();
                    imageView.invalidate();
                }
                if (backgroundView != null) {
                    backgroundView.setBackgroundColor(normalColor);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event to the row's own click handling.
        return false;
    }
}
