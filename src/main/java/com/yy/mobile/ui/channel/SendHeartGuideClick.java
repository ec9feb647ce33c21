/*
 * A click listener holding ChannelActivity; it passes View.GONE to setSendHeartGuide and leaves
 * the second guide, set through setSendHeartGuide2, untouched.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * Tap on the send-heart guide (shown once the user has intimacy with the anchor): the guide goes.
 */
final class SendHeartGuideClick implements View.OnClickListener {
    final ChannelActivity activity;

    SendHeartGuideClick(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSendHeartGuide(View.GONE);
    }
}
