/*
 * Calls loadFirstPage with true and the fragment's view, the same call LoadClickListener makes. It
 * reloads from page 1 instead of retrying only the page that failed.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** Retry after a failed load of more home items: starts again from page 1. */
final class StatusRetryListener implements View.OnClickListener {
    final HomeFragment fragment;

    StatusRetryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadFirstPage(true, fragment.getView());
    }
}
