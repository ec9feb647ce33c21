/*
 * The reload control shows loading, resets the ShenquCore instance, then requests the list, so the
 * request runs after the reset.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class WorksReloadClickListener implements View.OnClickListener {
    final WorksFragment fragment;

    WorksReloadClickListener(WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showLoading();
        CoreManager2.getCore(ShenquCore.class).reset();
        this.fragment.requestShenquList();
    }
}
