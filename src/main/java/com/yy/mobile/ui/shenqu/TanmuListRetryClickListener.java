/*
 * Retries loading the comments. It shows the fragment's loading state, resets paging and refreshes
 * the fragment's shenqu id from the activity. It then queries the comment list with the author id
 * and play position, and the shenqu info. The id must be stored first, since both queries read it
 * from the fragment.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class TanmuListRetryClickListener implements View.OnClickListener {
    final ShenquTanmuListFragment fragment;

    TanmuListRetryClickListener(ShenquTanmuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showLoading();
        ShenquTanmuListFragment.resetPage(this.fragment);
        this.fragment.shenquId = this.fragment.getActivity(ShenquDisplayActivity.class).getShenquId();
        CoreManager2.getCore(ShenquCore.class).queryCommentList(this.fragment.shenquId, this.fragment.authorId, this.fragment.playPos);
        CoreManager2.getCore(ShenquCore.class).queryShenquInfo(this.fragment.shenquId);
    }
}
