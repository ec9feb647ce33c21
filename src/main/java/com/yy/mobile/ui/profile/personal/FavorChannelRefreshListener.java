/*
 * The reload and retry taps call reload, but a pull goes straight to loadFavorChannels with true.
 * clearOnLoad is set first so the flag is in place for that load.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull down: the favourites are loaded again in full. */
final class FavorChannelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FavorChannelFragment fragment;

    FavorChannelRefreshListener(FavorChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.clearOnLoad = true;
        fragment.loadFavorChannels(true);
    }
}
