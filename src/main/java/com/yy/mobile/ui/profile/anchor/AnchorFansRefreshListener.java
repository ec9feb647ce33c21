/*
 * Pull-to-refresh handler for the fans list. Pulling down restarts paging from page 1, then
 * requests this anchor's fan info and reloads the list. When checkNetToast refuses, a delayed task
 * closes the refresh header instead. Pulling up does nothing here.
 */
package com.yy.mobile.ui.profile.anchor;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.artist.ArtistCore;

final class AnchorFansRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AnchorFansListActivity activity;

    AnchorFansRefreshListener(AnchorFansListActivity anchorFansListActivity) {
        this.activity = anchorFansListActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Sets refreshing, which the load-more path clears, then resets pageIndex and noMoreData
        // before querying this anchor and reloading the list.
        if (this.activity.checkNetToast()) {
            this.activity.refreshing = true;
            this.activity.pageIndex = 1;
            this.activity.noMoreData = false;
            CoreManager2.getCore(ArtistCore.class).queryMyFansListInfo(CoreManager2.getAuthCore().getUserId(), this.activity.anchorId);
            this.activity.loadFansList();
            return;
        }
        // Nothing is loaded on this path; AnchorFansStopRefreshTask closes the header after 500 ms
        // so the pull gesture does not stay open.
        this.activity.getHandler().postDelayed(new AnchorFansStopRefreshTask(this), 500);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }
}
