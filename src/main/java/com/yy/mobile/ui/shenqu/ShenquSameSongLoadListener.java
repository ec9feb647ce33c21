/*
 * Load-more hook for the same-song list. Before each request it copies the shenqu id, author id
 * and song name from the hosting ShenquDisplayActivity. Every page is therefore requested with the
 * activity's current values.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquSameSongLoadListener implements LoadDataListener {
    final ShenquSameSongFragment fragment;

    ShenquSameSongLoadListener(ShenquSameSongFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onLoadData() {
        // shouldReset false marks this as a next page rather than a reset, and the activity's
        // same-song clear flag is turned off to match.
        this.fragment.shouldReset = false;
        ShenquSameSongFragment.prepareRefresh(this.fragment);
        this.fragment.getActivity(ShenquDisplayActivity.class).setClearSameSong(false);
        this.fragment.shenquId = this.fragment.getActivity(ShenquDisplayActivity.class).getShenquId();
        this.fragment.authorId = this.fragment.getActivity(ShenquDisplayActivity.class).getAuthorId();
        this.fragment.songName = this.fragment.getActivity(ShenquDisplayActivity.class).getSongName();
        Logger2.info("ShenquSameSongFragment", "onLoadData()-->mShenquId=" + this.fragment.shenquId + ",mAnthorId=" + this.fragment.authorId + ",songName=" + this.fragment.songName + ",mPageNo=" + this.fragment.pageNo);
        CoreManager2.getCore(ShenquCore.class).requestSameSongList(this.fragment.shenquId, this.fragment.authorId, this.fragment.songName, this.fragment.pageNo);
    }

    @Override
    public final boolean shouldLoadData() {
        // Once isEnd is set, nothing is requested. After 500 ms on the fragment's handler,
        // ShenquSameSongRetryTask only completes the load status.
        if (this.fragment.isEnd) {
            this.fragment.getHandler().postDelayed(new ShenquSameSongRetryTask(this), 500);
            return false;
        }
        return true;
    }
}
