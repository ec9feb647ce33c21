/*
 * Handles taps on the left bubble of a chat row by passing that row's message to the adapter's
 * click callback. It holds the adapter rather than the callback, so the callback is looked up at
 * tap time.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;

import com.garvato.core.channel.ChannelOneChat0neMessage;

final class MessageClickListener implements android.view.View.OnClickListener {

    final ChannelOneChat0neMessage message;
    final int position;
    final ChatMessageAdapter2 adapter;

    MessageClickListener(
            ChatMessageAdapter2 mchatmessageadapter2, int pos, ChannelOneChat0neMessage msg) {
        super();
        adapter = mchatmessageadapter2;
        position = pos;
        message = msg;
    }

    @Override
    public void onClick(View view) {
        // With no callback set, the tap does nothing.
        if (adapter.clickCallback != null)
            adapter.clickCallback.onMessageClick(message);
    }
}
