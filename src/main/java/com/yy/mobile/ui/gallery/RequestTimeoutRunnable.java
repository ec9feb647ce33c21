/*
 * Only clears the activity's requesting flag, and it clears it whether or not an answer has
 * already arrived.
 */
package com.yy.mobile.ui.gallery;

/** Posted 6 s after a next-page request: lets the last page ask again if no answer came. */
final class RequestTimeoutRunnable implements Runnable {
    private final GalleryAnchorDetailActivity activity;

    RequestTimeoutRunnable(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requesting = false;
    }
}
