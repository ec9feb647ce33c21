/*
 * If the join progress dialog is still marked as showing, dismisses it, clears the flag and shows
 * a timeout toast; otherwise it does nothing.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;

/**
 * <p>跳转子视频房间无响应</p>
 *
 */
final class SubChannelRetryRunnable implements Runnable {
    final SubChannelListActivity activity;

    SubChannelRetryRunnable(SubChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.joinDialogShowing) {
            this.activity.getDialogManager().dismissDialog();
            this.activity.joinDialogShowing = false;
            this.activity.toast(R.string.join_sub_channel_timeout);
        }
    }
}
