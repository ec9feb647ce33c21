/*
 * A click listener holding its AudienceFragment; a click restarts the audience paging.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * The reload button: with a network, the list restarts from page 1 under the loading view.
 */
final class ReloadClickListener implements View.OnClickListener {
    final AudienceFragment fragment;

    ReloadClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Without a network nothing changes: no loading view is shown, and the paging state stays
        // as it was.
        if (!fragment.checkNetToast()) {
            return;
        }
        fragment.showLoading();
        // The same reset as InitialRefreshRunnable, so a reload behaves like the first request.
        fragment.needMicRefresh = true;
        fragment.pageIndex = 1;
        fragment.requestAudienceList();
    }
}
