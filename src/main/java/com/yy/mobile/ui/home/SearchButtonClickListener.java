/*
 * Search button tap: runs goSearch with the edit text's current content, not trimmed here, and the
 * default search type from SearchActivity.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.search.SearchActivity;

final class SearchButtonClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchButtonClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.goSearch(this.fragment.searchEditText.getText().toString(), SearchActivity.defaultSearchType);
    }
}
