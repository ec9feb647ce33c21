/*
 * Gives press feedback by changing the view's alpha and never consumes the event, so the view's
 * click listener still fires.
 */
package com.yy.mobile.ui.shenqu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the follow action while it is pressed.
 */
class FollowTouchListener implements View.OnTouchListener {
    final ShenquDetailFragment fragment;

    FollowTouchListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The mask removes the pointer index bits before the comparison.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5F);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setAlpha(1.0F);
        }
        return false;
    }
}
