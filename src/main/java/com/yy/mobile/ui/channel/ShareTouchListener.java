/*
 * Sets the pressed state of two given views by hand instead of relying on their own touch
 * handling. The view it is attached to is not otherwise used. Either field may be null, and a null
 * view is skipped.
 */
package com.yy.mobile.ui.channel;

import android.view.MotionEvent;
import android.view.View;

/**
 * On the first works row's count pair: while one count is pressed its touch area is shown pressed
 * and the other one's is not. The touch is not consumed.
 */
final class ShareTouchListener implements View.OnTouchListener {
    final ShenquSongAdapter adapter;
    final View otherView;
    final View pressedView;

    ShareTouchListener(ShenquSongAdapter adapter, View otherView, View pressedView) {
        this.adapter = adapter;
        this.otherView = otherView;
        this.pressedView = pressedView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (pressedView != null) {
                    pressedView.setPressed(true);
                }
                if (otherView != null) {
                    // Clearing otherView on down keeps at most one of the pair pressed, even if
                    // its release was missed.
                    otherView.setPressed(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Up and cancel clear only pressedView; otherView was already cleared on down.
            case MotionEvent.ACTION_CANCEL:
                if (pressedView != null) {
                    pressedView.setPressed(false);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the gesture to the views' own click handling.
        return false;
    }
}
