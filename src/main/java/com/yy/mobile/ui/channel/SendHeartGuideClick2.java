/*
 * A click listener holding ChannelActivity; it passes View.GONE to setSendHeartGuide2 and leaves
 * the first guide, set through setSendHeartGuide, untouched.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * Tap on the follow guide shown after a first heart to an anchor the user doesn't follow: the
 * guide goes.
 */
final class SendHeartGuideClick2 implements View.OnClickListener {
    final ChannelActivity activity;

    SendHeartGuideClick2(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setSendHeartGuide2(View.GONE);
    }
}
