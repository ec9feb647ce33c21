/*
 * Handles taps on the right bubble of a chat row by passing that row's message to the adapter's
 * click callback. The callback is looked up when the tap happens, and with no callback set the tap
 * is ignored.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;

import com.garvato.core.channel.ChannelOneChat0neMessage;

final class MessageTapListener implements android.view.View.OnClickListener {

    final ChannelOneChat0neMessage message;
    final int position;
    final ChatMessageAdapter2 adapter;

    MessageTapListener(
            ChatMessageAdapter2 mchatmessageadapter2, int pos, ChannelOneChat0neMessage msg) {
        super();
        adapter = mchatmessageadapter2;
        position = pos;
        message = msg;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickCallback != null)
            adapter.clickCallback.onMessageClick(message);
    }
}
