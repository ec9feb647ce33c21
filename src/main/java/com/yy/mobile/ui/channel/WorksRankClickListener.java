/*
 * Filled by setters, one per row. A click runs two gates, then writes its state into the adapter's
 * WorksFragment and sends the like through ILikeCore.
 */
package com.yy.mobile.ui.channel;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.like.ILikeCore;

/**
 * The like count of the first works row ("help the song up the chart"): likes the song (a guest
 * is asked to log in). The works tab keeps the count and its view, where a like's answer shows.
 */
final class WorksRankClickListener implements View.OnClickListener {
    final ShenquSongAdapter adapter;
    private long resId;
    private int count;
    private TextView countView;
    /**
     * Copied into the fragment's pendingLoad when clicked.
     */
    private boolean useAlternateView;

    WorksRankClickListener(ShenquSongAdapter adapter) {
        this.adapter = adapter;
    }

    void setResId(long resId) {
        this.resId = resId;
    }

    void setCount(int count) {
        this.count = count;
    }

    void setCountView(TextView countView) {
        this.countView = countView;
    }

    void setUseAlternateView(boolean useAlternateView) {
        this.useAlternateView = useAlternateView;
    }

    @Override
    public void onClick(View v) {
        WorksFragment fragment = adapter.worksFragment;
        // The checks run in order, first network and then login; each one stops before any
        // fragment state changes.
        if (!fragment.checkNetToast()) {
            return;
        }
        if (!fragment.isLogined()) {
            fragment.showLoginDialog();
            return;
        }
        // These overwrite the fragment's shared like state before the request, so the like answer
        // updates this row; a later click on another row replaces them.
        fragment.likeCount = count;
        fragment.likeCountView = countView;
        fragment.pendingLoad = useAlternateView;
        // resId is passed as last set; without setResId it is 0.
        CoreManager2.getCore(ILikeCore.class).addLike(resId, 2L);
    }
}
