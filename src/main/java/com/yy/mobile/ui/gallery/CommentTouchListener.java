/*
 * Acts when the finger lifts and returns false, so the input still receives the touch and handles
 * focus and the cursor as usual.
 */
package com.yy.mobile.ui.gallery;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the comment input switches from the emoticon grid back to the keyboard. */
final class CommentTouchListener implements View.OnTouchListener {
    private final GalleryAnchorDetailActivity activity;

    CommentTouchListener(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts, so one tap runs the swap once instead of once for every move
        // event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.keyboardButton.setVisibility(View.GONE);
            activity.emoticonButton.setVisibility(View.VISIBLE);
            activity.scheduleEmoticonsHide();
        }
        return false;
    }
}
