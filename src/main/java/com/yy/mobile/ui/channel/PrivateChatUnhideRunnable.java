/*
 * Posted task that makes the private chat view visible again by calling setViewHide(false).
 */
package com.yy.mobile.ui.channel;

final class PrivateChatUnhideRunnable implements Runnable {
    final PrivateChatFragment fragment;

    PrivateChatUnhideRunnable(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.setViewHide(false);
    }
}
