/*
 * Pressed-state feedback for a whole row of the new list. On down it darkens the row background
 * and tints the cover image. On up or cancel it restores the light background and clears the tint.
 * On up it also fires the row's click before undoing the highlight.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ItemRootTouchListener implements View.OnTouchListener {
    final ShenquNewListAdapter adapter;

    ItemRootTouchListener(ShenquNewListAdapter adapt) {
        adapter = adapt;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The row layout must nest the image as child 0 of child 0. Any other structure fails one
        // of the casts, before any action is handled.
        ImageView imageView = (ImageView)((ViewGroup)((ViewGroup)v).getChildAt(0)).getChildAt(0);
        boolean result = true;
        // Only the action code is compared. Other actions leave the highlight as it is and return
        // true.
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
                result = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                try {
                    // The click runs before the highlight is cleared. An exception from it is
                    // swallowed, so the background and tint are still restored.
                    v.performClick();
                } catch (Exception ignored) {
                }
                v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        imageView.getDrawable().clearColorFilter();
                    }
                    imageView.invalidate();
                }
                // False on up and cancel lets the row's own onTouchEvent see the end of the
                // gesture too.
                result = false;
                break;
            }
        }
        return result;
    }
}
