/*
 * Steps in on the release of a touch on the comment input when the viewer is logged out; touches
 * from logged-in viewers pass through unchanged.
 */
package com.yy.mobile.ui.shenqu;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the comment input of a logged-out viewer opens the login prompt instead.
 */
final class CommentTouchListener implements View.OnTouchListener {
    final ShenquDetailFragment fragment;

    CommentTouchListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the prompt, so it opens once per tap. Returning true consumes the
        // release, so the input does not react to it, while every other event returns false.
        if (event.getAction() == MotionEvent.ACTION_UP && !fragment.isLogined()) {
            fragment.showLoginDialog();
            return true;
        }
        return false;
    }
}
