/*
 * Click handler for the fans list activity: a logged-in user triggers a fans list load, with the
 * loading view shown only when the network is available. Otherwise it opens the login dialog
 * instead.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

final class AnchorFansClickListener implements View.OnClickListener {
    final AnchorFansListActivity activity;

    AnchorFansClickListener(AnchorFansListActivity anchorFansListActivity) {
        this.activity = anchorFansListActivity;
    }

    @Override
    public final void onClick(View viewFrom) {
        if (this.activity.isLogined()) {
            if (this.activity.isNetworkAvailable()) {
                this.activity.showLoading();
            }
            this.activity.loadFansList();
            return;
        }
        this.activity.showLoginDialog();
    }
}
