/*
 * Posted with a delay by the activity's scheduleEmoticonsHide; the null check covers an emoticons
 * view that was never set.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;

/** Hides the emoticon grid once the keyboard has come up (scheduleEmoticonsHide, 600 ms). */
final class EmoticonsHideRunnable implements Runnable {
    private final GalleryAnchorDetailActivity activity;

    EmoticonsHideRunnable(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.emoticonsView != null) {
            activity.emoticonsView.setVisibility(View.GONE);
        }
    }
}
