/*
 * Notifies SearchResultFragment clients through showLoading with the state given at construction,
 * so this one class covers any value, including the 0, 1 and 2 sent by the fixed-value runnables.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.search.SearchResultFragment;
import com.garvato.core.CoreManager2;

final class SearchLoadingStateRunnable implements Runnable {
    final SearchFragment fragment;
    final int loadingState;

    SearchLoadingStateRunnable(SearchFragment searchFragment, int i) {
        this.fragment = searchFragment;
        this.loadingState = i;
    }

    @Override
    public final void run() {
        CoreManager2.notifyClients(SearchResultFragment.class, "showLoading", Integer.valueOf(this.loadingState));
    }
}
