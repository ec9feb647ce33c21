/*
 * A show-more tap raises the history limit from the default two rows to fifteen, which resizes the
 * list, then calls showMore(true).
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class SearchShowMoreClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchShowMoreClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.historyAdapter.setMaxLine(15);
        this.fragment.showMore(true);
    }
}
