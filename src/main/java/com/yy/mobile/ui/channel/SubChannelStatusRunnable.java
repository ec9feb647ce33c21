/*
 * Hides the status view and, when the adapter has no groups, shows the reload option instead of an
 * empty list.
 */
package com.yy.mobile.ui.channel;

final class SubChannelStatusRunnable implements Runnable {
    final SubChannelListActivity activity;

    SubChannelStatusRunnable(SubChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideStatus();
        if (this.activity.adapter.getGroupCount() == 0) {
            this.activity.showReload();
        }
    }
}
