/*
 * Requests associated search suggestions for the fragment's current keyword through SearchCore
 * when run.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.CoreManager2;
import com.garvato.core.search.SearchCore;

final class AssocSearchRunnable implements Runnable {
    final SearchFragment fragment;

    AssocSearchRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        // A null or empty keyword sends no request.
        if (this.fragment.keyword != null && this.fragment.keyword.length() > 0) {
            CoreManager2.getCore(SearchCore.class).reqAssocSearch(this.fragment.keyword);
        }
    }
}
