/*
 * Clear-history control: a tap calls the fragment's claerHistoryDateSet, the same call made when
 * the last history entry is deleted.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class SearchClearHistoryClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchClearHistoryClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.claerHistoryDateSet();
    }
}
