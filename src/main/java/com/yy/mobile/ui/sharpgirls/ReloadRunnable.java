package com.yy.mobile.ui.sharpgirls;

final class ReloadRunnable implements Runnable {
    final WebViewFragment fragment;

    ReloadRunnable(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads the fragment when run; no state checks are made here.
     */
    public final void run() {
        fragment.reload();
    }
}
