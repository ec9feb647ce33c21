/*
 * Mirrors NearEndRunnable: the listener is looked up when the post runs, not when the page
 * changed, and a null listener makes it do nothing.
 */
package com.yy.mobile.ui.gallery;

/** Posted when the pager is near its first pages: asks the listener for the photos before them. */
final class NearStartRunnable implements Runnable {
    private final GalleryPageChangeListener pageListener;

    NearStartRunnable(GalleryPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        if (pageListener.fragment.imageChangeListener != null) {
            pageListener.fragment.imageChangeListener.onNearStart();
        }
    }
}
