package com.yy.mobile.ui.shenqu;

import android.view.View;

/**
 * The favourite text: adds the work to the viewer's favourites or removes it; needs login.
 */
final class FavorClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    FavorClickListener(ShenquDetailFragment fragment) {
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
        fragment.toggleShenquFavor();
    }
}
