/*
 * Pressed-state feedback for a row's cover image. On down it tints the image drawable and darkens
 * the image's grandparent view. On up or cancel it clears the tint and restores a light
 * background. Up also calls performClick, so the image's own click listener runs.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ItemImageTouchListener implements View.OnTouchListener {
    final ShenquNewListAdapter adapter;

    ItemImageTouchListener(ShenquNewListAdapter adapt) {
        adapter = adapt;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast runs before any null check, so v must be an ImageView.
        final ImageView imageView = (ImageView)v;
        ViewGroup parent = null;
        ViewGroup grand = null;
        if (v != null) {
            parent = (ViewGroup)v.getParent();
            if (parent != null) {
                grand = (ViewGroup)parent.getParent();
            }
        }

        boolean result = true;
        // Masking with 0xff keeps only the action code and drops the pointer index bits. Actions
        // not listed, such as pointer down or up, change nothing and return true.
        switch (event.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN: {
                if (imageView != null && imageView.getDrawable() != null) {
                    // SRC_ATOP draws the translucent colour only over the drawable's own pixels,
                    // so the tint follows the image's shape.
                    imageView.getDrawable().setColorFilter(0x33ffffff, PorterDuff.Mode.SRC_ATOP);
                    imageView.invalidate();
                }
                // The grandparent is taken as the row container, so the whole row darkens while
                // the image is pressed.
                if (grand != null) {
                    grand.setBackgroundColor(Color.parseColor("#1A000000"));
                }
                result = true;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        imageView.getDrawable().clearColorFilter();
                    }
                    imageView.invalidate();
                }

                if (grand != null) {
                    grand.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                // Down returned true, so this listener fires the click itself on release.
                v.performClick();
                // Returning false on up and cancel passes those events on to the view's own
                // onTouchEvent.
                result = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                result = true;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        imageView.getDrawable().clearColorFilter();
                    }
                    // Invalidate still runs when there is no drawable, so the view redraws without
                    // the tint either way.
                    imageView.invalidate();
                }

                if (grand != null) {
                    grand.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                result = false;
                break;
            }
        }

        return result;
    }
}
