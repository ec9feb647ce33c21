/*
 * Runs on UiHandler after a completed share, asking the manager to update the shown count for that
 * resId.
 */
package com.yy.mobile.ui.shenqu;

final class ShareCountRunnable implements Runnable {
    final ShareActionListener listener;

    ShareCountRunnable(ShareActionListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.manager.addShareCount(this.listener.resId);
    }
}
