/*
 * The reload control hides the status view, then requests the channel list again.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

final class SubChannelReloadClickListener implements View.OnClickListener {
    final SubChannelListActivity activity;

    SubChannelReloadClickListener(SubChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hideStatus();
        this.activity.requestChannelList();
    }
}
