/*
 * Runnable that tells the new-list fragment's endless-scroll listener that loading is complete;
 * the load listener posts it after a delay.
 */
package com.yy.mobile.ui.shenqu;

final class DelayedLoadRunnable implements Runnable {
    final ShenquNewListLoadListener listener;

    DelayedLoadRunnable(ShenquNewListLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.endlessScrollListener.onLoadComplete();
    }
}
