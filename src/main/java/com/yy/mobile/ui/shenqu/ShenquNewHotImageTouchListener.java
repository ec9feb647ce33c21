/*
 * Gives press feedback on a cover image: the image's drawable is tinted and the item container two
 * levels up is recolored while pressed, and both are restored on up or cancel. The view must be an
 * ImageView, since it is cast without a check.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ShenquNewHotImageTouchListener implements OnTouchListener {
    final ShenquNewHotAdapter adapter;

    ShenquNewHotImageTouchListener(ShenquNewHotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ViewGroup playContainer;
        ViewGroup itemContainer;
        ImageView image = (ImageView) view;
        // Null parent links leave itemContainer null, and the background steps are then skipped.
        if (view != null && (playContainer = (ViewGroup) view.getParent()) != null) {
            itemContainer = (ViewGroup) playContainer.getParent();
        } else {
            itemContainer = null;
        }
        switch (motionEvent.getAction() & 255) {
            // Masked action 0 is down; returning true keeps up and cancel coming here.
            case 0:
                if (image != null && image.getDrawable() != null) {
                    // The tint uses SRC_ATOP with a fixed color, so only the drawn pixels of the
                    // image are colored.
                    image.getDrawable().setColorFilter(872415231, PorterDuff.Mode.SRC_ATOP);
                    image.invalidate();
                }
                if (itemContainer != null) {
                    itemContainer.setBackgroundColor(Color.parseColor("#1A000000"));
                }
                return true;
            case 1:
                if (image != null) {
                    if (image.getDrawable() != null) {
                        image.getDrawable().clearColorFilter();
                    }
                    image.invalidate();
                }
                if (itemContainer != null) {
                    itemContainer.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                // Since down was consumed here, the view's own touch handling never saw the press,
                // so the click has to be fired by hand.
                view.performClick();
                return false;
            // Cancel restores the same state as up but fires no click.
            case 3:
                if (image != null) {
                    if (image.getDrawable() != null) {
                        image.getDrawable().clearColorFilter();
                    }
                    image.invalidate();
                }
                if (itemContainer != null) {
                    itemContainer.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                return false;
            default:
                // Moves and other actions are consumed so the pressed look stays until up or
                // cancel.
                return true;
        }
    }
}
