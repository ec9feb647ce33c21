/*
 * Pull-down refresh for the same-song list; pull-up does nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquSameSongRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShenquSameSongFragment fragment;

    ShenquSameSongRefreshListener(ShenquSameSongFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Nothing happens when checkNetToast returns false. Otherwise it marks a reset and runs
        // the fragment's refresh preparation and list-state reset. It then rereads the shenqu id,
        // author id and song name from ShenquDisplayActivity before the request that uses them,
        // and asks for the list at pageNo.
        if (this.fragment.checkNetToast()) {
            this.fragment.shouldReset = true;
            ShenquSameSongFragment.prepareRefresh(this.fragment);
            ShenquSameSongFragment.resetListState(this.fragment);
            this.fragment.shenquId = this.fragment.getActivity(ShenquDisplayActivity.class).getShenquId();
            this.fragment.authorId = this.fragment.getActivity(ShenquDisplayActivity.class).getAuthorId();
            this.fragment.songName = this.fragment.getActivity(ShenquDisplayActivity.class).getSongName();
            CoreManager2.getCore(ShenquCore.class).requestSameSongList(this.fragment.shenquId, this.fragment.authorId, this.fragment.songName, this.fragment.pageNo);
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
