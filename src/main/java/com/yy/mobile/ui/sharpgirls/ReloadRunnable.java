package com.yy.mobile.ui.sharpgirls;

final class ReloadRunnable implements Runnable {
    final WebViewFragment fragment;

    ReloadRunnable(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the page's loading view when its timeout is up (WebViewFragment.hideLoadingTask).
     */
    public final void run() {
        fragment.hideLoading();
    }
}
