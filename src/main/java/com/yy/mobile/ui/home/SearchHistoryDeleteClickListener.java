/*
 * Handles a tap on the extra area of a numeric history row. It saves the key again as a search
 * key, reports a statistics event, and opens the channel whose id is the key parsed as a long,
 * with sub-channel 0.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.garvato.core.auth.IAuthCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.search.SearchCore;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class SearchHistoryDeleteClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final String key;

    SearchHistoryDeleteClickListener(SearchHistoryAdapter searchHistoryAdapter, String str) {
        this.adapter = searchHistoryAdapter;
        this.key = str;
    }

    @Override
    public final void onClick(View view) {
        CoreManager2.getCore(SearchCore.class).saveSerachKey(this.key);
        CoreManager.getCore(StatisticsClient.class).report(CoreManager.getCore(IAuthCore.class).getUserId(), "0601", "0014");
        // The key is numeric, because the adapter attaches this listener only to rows that pass
        // StringUtils.isNumeric.
        ActivityNavigator.openChannelAccess(this.adapter.fragment.getContext(), StringUtils.toLong(this.key), 0L, null);
    }
}
