/*
 * Handles a pull-to-refresh on the audience list. With a usable network it restarts paging and
 * requests the list; otherwise it posts AudienceRefreshRunnable on the fragment's UI handler after
 * 100 ms.
 */
package com.yy.mobile.ui.channel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class AudienceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AudienceFragment fragment;

    AudienceRefreshListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // When checkNetToast() returns true, pageIndex goes back to 1, so the request starts from
        // the first page.
        if (this.fragment.checkNetToast()) {
            this.fragment.needMicRefresh = true;
            this.fragment.pageIndex = 1;
            this.fragment.requestAudienceList();
            return;
        }
        this.fragment.getUiHandler().postDelayed(new AudienceRefreshRunnable(this), 100);
    }
}
