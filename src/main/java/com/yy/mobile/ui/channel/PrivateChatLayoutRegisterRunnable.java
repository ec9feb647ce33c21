/*
 * Registers the fragment's globalLayoutListener on rootView's view tree observer. It is a Runnable
 * so it can be posted, and it registers nothing if checkActivityValid fails or rootView is null.
 */
package com.yy.mobile.ui.channel;

final class PrivateChatLayoutRegisterRunnable implements Runnable {
    final PrivateChatFragment fragment;

    PrivateChatLayoutRegisterRunnable(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.checkActivityValid() && this.fragment.rootView != null) {
            this.fragment.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.fragment.globalLayoutListener);
        }
    }
}
