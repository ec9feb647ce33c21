/*
 * Tapping the enter-channel hint saves the string stored in the hint view's tag as a search key.
 * It then opens the channel with that number as its id and reports a statistics event.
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

final class SearchHotKeyClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchHotKeyClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a String; any other type fails this cast.
        String str = (String) this.fragment.enterChannelHint.getTag();
        CoreManager2.getCore(SearchCore.class).saveSerachKey(str);
        // Sub-channel 0 is passed, with no entry value.
        ActivityNavigator.openChannelAccess(this.fragment.getContext(), StringUtils.toLong(str), 0L, null);
        CoreManager.getCore(StatisticsClient.class).report(CoreManager.getCore(IAuthCore.class).getUserId(), "0602", "0002");
    }
}
