/*
 * Takes the same steps as CommentTouchListener. On gaining focus it swaps the keyboard button for
 * the emoticon button and schedules the emoticon grid to hide; losing focus changes nothing.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;

/** Focus on the comment input brings up the keyboard buttons and hides the emoticon grid. */
final class CommentFocusListener implements View.OnFocusChangeListener {
    private final GalleryAnchorDetailActivity activity;

    CommentFocusListener(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.keyboardButton.setVisibility(View.GONE);
            activity.emoticonButton.setVisibility(View.VISIBLE);
            activity.scheduleEmoticonsHide();
        }
    }
}
