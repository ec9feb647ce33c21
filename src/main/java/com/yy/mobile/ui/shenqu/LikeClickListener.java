package com.yy.mobile.ui.shenqu;

import android.view.View;

/**
 * The like action: likes the work once; needs login.
 */
final class LikeClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    LikeClickListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.checkNetToast()) {
            return;
        }
        if (!fragment.isLogined()) {
            fragment.showLoginDialog();
            return;
        }
        if (!fragment.isLiked) {
            fragment.reqAddLike(fragment.shenquId);
        }
    }
}
