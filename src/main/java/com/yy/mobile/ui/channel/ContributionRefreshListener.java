package com.yy.mobile.ui.channel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Any pull-to-refresh reloads the list through ContributionListFragment.reloadContributions.
 */
final class ContributionRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
    final ContributionListFragment fragment;

    ContributionRefreshListener(ContributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(PullToRefreshBase<ListView> refreshView) {
        ContributionListFragment.reloadContributions(fragment);
    }
}
