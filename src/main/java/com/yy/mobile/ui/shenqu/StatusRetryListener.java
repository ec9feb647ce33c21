/*
 * Handles a tap on the detail fragment's error view by showing the loading view and asking
 * ShenquCore for the work's detail again, using the fragment's shenquId.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

/**
 * The retry of the detail's error view: asks the work's detail again.
 */
final class StatusRetryListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    StatusRetryListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The loading view goes up first so the error view is replaced while the new request is
        // pending.
        fragment.showLoading();
        CoreManager2.getCore(ShenquCore.class).queryShenquInfo(fragment.shenquId);
    }
}
