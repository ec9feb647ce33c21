/*
 * Sends a showLoading notification with the value 2 to SearchResultFragment clients when run; the
 * other loading runnables make the same call with 0, 1 or a chosen state.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.search.SearchResultFragment;
import com.garvato.core.CoreManager2;

final class SearchLoadingErrorRunnable implements Runnable {
    final SearchFragment fragment;

    SearchLoadingErrorRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        CoreManager2.notifyClients(SearchResultFragment.class, "showLoading", Integer.valueOf(2));
    }
}
