/*
 * Shows the joining progress dialog, marks it as showing and sets joinRetryTask to run after 10000
 * ms (10 s).
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.dialog.DialogManager;

final class SubChannelTimeoutRunnable implements Runnable {
    final SubChannelListActivity activity;

    SubChannelTimeoutRunnable(SubChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DialogManager dialogManager = this.activity.getDialogManager();
        this.activity.getContext();
        dialogManager.showProgressDialog(this.activity.getString(R.string.joining_sub_channel));
        this.activity.joinDialogShowing = true;
        // Removing the pending task first keeps a single timer, so a second run restarts the 10 s
        // wait instead of queuing two retries.
        this.activity.getHandler().removeCallbacks(this.activity.joinRetryTask);
        this.activity.getHandler().postDelayed(this.activity.joinRetryTask, 10000);
    }
}
