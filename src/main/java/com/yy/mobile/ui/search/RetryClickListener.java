/*
 * Retry handler for a failed result page. It asks SearchFragment to search again instead of
 * loading anything itself.
 */
package com.yy.mobile.ui.search;

import android.view.View;

/** Retry of a failed result page: the same keyword is searched again on this tab. */
final class RetryClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    RetryClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The request goes out as a client notification to SearchFragment's goSearchByTab. It
        // carries the fragment's keyword and its tabIndex boxed as an Integer, both read when the
        // tap happens.
        com.garvato.core.ClientNotifier.notifyClients(com.yy.mobile.ui.home.SearchFragment.class, "goSearchByTab", fragment.keyword, Integer.valueOf(fragment.tabIndex));
    }
}
