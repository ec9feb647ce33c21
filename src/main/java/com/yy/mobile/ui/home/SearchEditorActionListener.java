/*
 * Starts a search from the keyboard's search action, using the edit text's current content and the
 * default search type.
 */
package com.yy.mobile.ui.home;

import android.view.KeyEvent;
import android.widget.TextView;

import com.yy.mobile.ui.search.SearchActivity;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is the IME "search" action
        if (i == 3) {
            this.fragment.goSearch(this.fragment.searchEditText.getText().toString(), SearchActivity.defaultSearchType);
        }
        // Returning false leaves the event unconsumed, so the platform's default handling of the
        // action still runs.
        return false;
    }
}
