/*
 * Holds one chat row's left and right side holders, stored as the row view's tag so a recycled row
 * skips view lookups.
 */
package com.yy.mobile.ui.channel.adapter;

final class MessageRowHolder {

    public MessageSideHolder left;
    public MessageSideHolder right;

    final ChatMessageAdapter2 adapter;
    MessageRowHolder(
            ChatMessageAdapter2 mchatmessageadapter2) {
        super();
        adapter = mchatmessageadapter2;
    }
}
