package com.yy.mobile.ui.profile.anchor;

import com.garvato.core.CoreManager2;

/**
 * Ends every loading indicator. If no fans are listed, it shows a reload prompt whose image and
 * text depend on whether the user is logged in but disconnected.
 */
final class AnchorFansStatusUpdater implements Runnable {
    final AnchorFansListActivity activity;

    AnchorFansStatusUpdater(AnchorFansListActivity anchorFansListActivity) {
        this.activity = anchorFansListActivity;
    }

    @Override
    public final void run() {
        this.activity.hideStatus();
        this.activity.statusHelper.loadComplete();
        this.activity.listView.onRefreshComplete();
        if (this.activity.adapter.getData().isEmpty()) {
            if (CoreManager2.getAuthCore().isDisconnectButHaveLogined()) {
                this.activity.showReload(2130838364, 2131231535);
            } else {
                this.activity.showReload(2130838459, 2131231912);
            }
        }
    }
}
