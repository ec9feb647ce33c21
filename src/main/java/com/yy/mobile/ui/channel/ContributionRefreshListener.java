/*
 * Pull-to-refresh handler for the contribution list view: each pull passes the owning fragment to
 * the static ContributionListFragment.queryRichestTop.
 */
package com.yy.mobile.ui.channel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ContributionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ContributionListFragment fragment;

    ContributionRefreshListener(ContributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ContributionListFragment.queryRichestTop(fragment);
    }
}
