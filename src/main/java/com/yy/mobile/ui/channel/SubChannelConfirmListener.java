/*
 * Dialog callbacks for joining a pending sub-channel. On confirm with preJoinInfo set, the channel
 * core changes to its topSid and subSid using the entered text, joinToastShown is set and a join
 * check is scheduled. cancel clears joinToastShown, and confirm always returns false.
 */
package com.yy.mobile.ui.channel;

/**
 * <p>是否跳转到视频房间</p>
 *
 */
final class SubChannelConfirmListener implements com.yy.mobile.ui.widget.dialog.InputDialogListener {
    final SubChannelListActivity activity;

    SubChannelConfirmListener(SubChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        this.activity.joinToastShown = false;
    }

    @Override
    public final boolean confirm(String str) {
        if (this.activity.preJoinInfo != null) {
            this.activity.channelCore.changeSubChannel(this.activity.preJoinInfo.topSid, this.activity.preJoinInfo.subSid, true, str, "");
            this.activity.joinToastShown = true;
            this.activity.scheduleJoinCheck();
        }
        return false;
    }
}
