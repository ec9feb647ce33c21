/*
 * Runnable that finishes a fans list load on the activity. It hides the status view and ends both
 * the load-more and refresh indicators. Only when the adapter holds no fans does it show a reload
 * view. That view's icon and text depend on whether the user is logged in but disconnected.
 */
package com.yy.mobile.ui.profile.anchor;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;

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
                this.activity.showReload(R.drawable.icon_error, R.string.fans_reload_disconnected);
            } else {
                this.activity.showReload(R.drawable.icon_neirongkong, R.string.fans_reload_failed);
            }
        }
    }
}
