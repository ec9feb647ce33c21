/*
 * Reload click for the same-song list. It resets the fragment like a pull-down refresh but does no
 * network check.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquSameSongReloadListener implements View.OnClickListener {
    final ShenquSameSongFragment fragment;

    ShenquSameSongReloadListener(ShenquSameSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Logger2.info("ShenquSameSongFragment", "getLoadListener()-->onClick");
        this.fragment.shouldReset = true;
        ShenquSameSongFragment.prepareRefresh(this.fragment);
        ShenquSameSongFragment.resetListState(this.fragment);
        this.fragment.shenquId = this.fragment.getActivity(ShenquDisplayActivity.class).getShenquId();
        this.fragment.authorId = this.fragment.getActivity(ShenquDisplayActivity.class).getAuthorId();
        this.fragment.songName = this.fragment.getActivity(ShenquDisplayActivity.class).getSongName();
        // The loading view is shown and the timeout started before the request is sent, so the
        // timeout already runs while the request is in flight.
        this.fragment.showLoading(this.fragment.getView());
        this.fragment.startTimeout();
        CoreManager2.getCore(ShenquCore.class).requestSameSongList(this.fragment.shenquId, this.fragment.authorId, this.fragment.songName, this.fragment.pageNo);
    }
}
