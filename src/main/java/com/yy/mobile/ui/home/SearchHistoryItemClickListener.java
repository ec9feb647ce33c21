/*
 * Tapping a history row copies its key into the edit text, searches for it with the default type
 * and reports a statistics event.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.search.SearchActivity;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticsClient;

final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchHistoryItemClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes the adapter's full list; it matches the shown rows because getCount
        // only hides entries past maxLines.
        this.fragment.setEditText(this.fragment.historyAdapter.getItemAt(i));
        this.fragment.goSearch(this.fragment.historyAdapter.getItemAt(i), SearchActivity.defaultSearchType);
        CoreManager.getCore(StatisticsClient.class).report(CoreManager.getCore(IAuthCore.class).getUserId(), "0601", "0011");
    }
}
