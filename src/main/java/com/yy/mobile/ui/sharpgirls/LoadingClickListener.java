/*
 * Tap handler for the web page's loading view. It hides that view through the fragment only when
 * built with cancelable true; otherwise taps on it are ignored.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

/** A tap on the page's loading view hides it when the page made it cancelable. */
final class LoadingClickListener implements View.OnClickListener {
    final WebViewFragment fragment;
    final boolean cancelable;

    LoadingClickListener(WebViewFragment fragment, boolean cancelable) {
        this.fragment = fragment;
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(View v) {
        if (cancelable) {
            fragment.hideLoading();
        }
    }
}
