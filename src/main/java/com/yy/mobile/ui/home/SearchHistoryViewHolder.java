/*
 * Holds the text view of one history row; the holder is kept in the row's tag so the adapter can
 * reuse it.
 */
package com.yy.mobile.ui.home;

import android.widget.TextView;

final class SearchHistoryViewHolder {
    TextView textView;
    final SearchHistoryAdapter adapter;

    SearchHistoryViewHolder(SearchHistoryAdapter searchHistoryAdapter) {
        this.adapter = searchHistoryAdapter;
    }
}
