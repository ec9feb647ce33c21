/*
 * Button handler that sends the text "1" as a channel message through the static
 * ChatFragment.sendChannelMessage. It then logs the LiveRoom/Button_1 statistics event for the
 * current user.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class LiveRoomButton1ClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    LiveRoomButton1ClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ChatFragment.sendChannelMessage("1");
        CoreManager.getCore(StatisticsClient.class)
                .sendEventWithLabel(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveRoom", "Button_1");
    }
}
