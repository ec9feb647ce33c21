/*
 * Pressed-state feedback for a hot-list row, acting the same way as the new list's row listener.
 * On down it darkens the row and tints its cover image. On up or cancel it restores the light
 * background and clears the tint. On up it fires the row's click first.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class PressHighlightTouchListener implements View.OnTouchListener {
    final ShenquNewHotAdapter owner;

    PressHighlightTouchListener(ShenquNewHotAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The image must be child 0 of the row's child 0; another layout fails the casts.
        ImageView imageView = (ImageView)((ViewGroup)((ViewGroup)v).getChildAt(0)).getChildAt(0);
        boolean result = true;
        // Only the masked action code is compared. Any other action keeps the current highlight
        // and returns true.
        switch (event.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN: {
            	v.setBackgroundColor(Color.parseColor("#1A000000"));
            	if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        imageView.getDrawable().setColorFilter(0x33ffffff, PorterDuff.Mode.SRC_ATOP);
                    }
            		imageView.invalidate();
            	}
            	result = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
            	result = true;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
            	v.setBackgroundColor(Color.parseColor("#f8f8f8"));
            	if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        imageView.getDrawable().clearColorFilter();
                    }
                    imageView.invalidate();
            	}
            	// Cancel only clears the feedback; it never fires a click.
            	result = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
        		// An exception from the click handler is swallowed, so the highlight below is
        		// still cleared.
        		try {
        			v.performClick();
        		} catch(Exception ignored) {
        		}
            	v.setBackgroundColor(Color.parseColor("#f8f8f8"));
            	if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        imageView.getDrawable().clearColorFilter();
                    }
                    imageView.invalidate();
            	}
            	result = false;
                break;
            }
        }
        return result;
    }
}
