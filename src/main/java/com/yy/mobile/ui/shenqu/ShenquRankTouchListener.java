/*
 * Tints a view while a finger is down on it and clears the tint on lift or cancel.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Greys a work row of ShenquRankAdapter while it is pressed.
 */
final class ShenquRankTouchListener implements View.OnTouchListener {
    final ShenquRankAdapter adapter;

    ShenquRankTouchListener(ShenquRankAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer index bits before the action is compared.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(Color.parseColor("#1A000000"));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Up and cancel both set the background to transparent, replacing whatever background
            // the row had before.
            v.setBackgroundColor(Color.TRANSPARENT);
        }
        // Returns false so the event is not consumed and the view's own click handling still runs.
        return false;
    }
}
