/*
 * Reads the listener through GalleryPageChangeListener when it runs, so it uses the fragment's
 * current listener, and a null listener makes it do nothing.
 */
package com.yy.mobile.ui.gallery;

/** Posted when the pager reaches its second-to-last page: asks the listener for more photos. */
final class NearEndRunnable implements Runnable {
    private final GalleryPageChangeListener pageListener;

    NearEndRunnable(GalleryPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        if (pageListener.fragment.imageChangeListener != null) {
            pageListener.fragment.imageChangeListener.onNearEnd();
        }
    }
}
