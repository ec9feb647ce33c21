/*
 * Answers a dialog about entering a channel with passed account credentials. Cancel enters the
 * channel as passed, and OK first switches to that passport account. Both open the channel only
 * when sid is positive, then clear the activity's gotoChannelFlag and finish it. With sid zero or
 * less, cancel does nothing and OK only switches the account.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;

final class LoginRetryDialogCallback implements DialogActionListener {
    final MainActivity activity;
    final long sid;
    final long subSid;
    final String channelInfo;
    final String channelTag;
    final String passport;
    final String password;

    LoginRetryDialogCallback(MainActivity mainActivity, long j, long j2, String str, String str2, String str3, String str4) {
        this.activity = mainActivity;
        this.sid = j;
        this.subSid = j2;
        this.channelInfo = str;
        this.channelTag = str2;
        this.passport = str3;
        this.password = str4;
    }

    @Override
    public final void onCancel() {
        // The current login stays in place on this path.
        if (this.sid > 0) {
            ActivityNavigator.openChannelWithCredentials(this.activity, this.sid, this.subSid, this.channelInfo, this.channelTag, this.passport, this.password);
            this.activity.gotoChannelFlag = false;
            this.activity.finish();
        }
    }

    /** Switches to the given account before entering the channel. */
    @Override
    public final void onOk() {
        // Logout runs before login with the passed passport and password; the channel is opened
        // right after, and this code does not wait for the login's result.
        CoreManager2.getAuthCore().logout();
        CoreManager2.getAuthCore().login(this.passport, this.password, IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online, true);
        if (this.sid > 0) {
            ActivityNavigator.openChannelWithCredentials(this.activity, this.sid, this.subSid, this.channelInfo, this.channelTag, this.passport, this.password);
            this.activity.gotoChannelFlag = false;
            this.activity.finish();
        }
    }
}
