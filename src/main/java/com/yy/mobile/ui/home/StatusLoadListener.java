/*
 * Answers the list's load-more checks from HomeFragment's paging fields. The fragment's novice
 * flag is passed along with each query.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.CoreManager;
import com.garvato.core.live.ChannelStatsManager;
import com.yy.mobile.ui.widget.LoadDataListener;

/** Load more: the end of the home list came into view; the next page is asked for until the last. */
final class StatusLoadListener implements LoadDataListener {
    final HomeFragment fragment;

    StatusLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldLoadData() {
        return !fragment.lastPage;
    }

    @Override
    public void onLoadData() {
        // pageNo is raised before the query, so the request and calculateOffset both use the new
        // page. After page 1 is shown, page 2 is asked for.
        fragment.pageNo++;
        CoreManager.getCore(ChannelStatsManager.class).queryHomeInfo(fragment.pageNo,
                fragment.calculateOffset(fragment.pageNo), fragment.novice);
    }
}
