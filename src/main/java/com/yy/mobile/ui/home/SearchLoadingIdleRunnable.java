/*
 * Sends a showLoading notification with the value 0 to SearchResultFragment clients when run; it
 * differs from its sibling runnables only in that value.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.search.SearchResultFragment;
import com.garvato.core.CoreManager2;

final class SearchLoadingIdleRunnable implements Runnable {
    final SearchFragment fragment;

    SearchLoadingIdleRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        CoreManager2.notifyClients(SearchResultFragment.class, "showLoading", Integer.valueOf(0));
    }
}
