/*
 * On a message tap, picks the other party of that message as the private chat target. It stores
 * toUid and toNickname and puts the nickname after a fixed prefix in the input hint.
 */
package com.yy.mobile.ui.channel;

import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.yy.mobile.ui.channel.adapter.MessageClickCallback;

/**
 * 是为了记住最后聊天的是谁
 */
final class PrivateChatPeerListener implements MessageClickCallback {
    final PrivateChatFragment fragment;
    PrivateChatPeerListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMessageClick(ChannelOneChat0neMessage message) {
        // The sender is checked first: if the logged-in user sent the message, the recipient
        // becomes the target; if that user received it, the sender does. A uid of 0 never matches,
        // and a message between two other users changes nothing.
        if (message.formUid != 0 && CoreManager2.getAuthCore().isLogined() && message.formUid == CoreManager2.getAuthCore().getUserId()) {
            this.fragment.toUid = message.toUid;
            this.fragment.toNickname = message.toNickname;
            this.fragment.inputEditText.setHint(new StringBuilder("私聊 ").append(this.fragment.toNickname).toString());
        } else if (message.toUid != 0 && CoreManager2.getAuthCore().isLogined() && message.toUid == CoreManager2.getAuthCore().getUserId()) {
            this.fragment.toUid = message.formUid;
            this.fragment.toNickname = message.formNickname;
            this.fragment.inputEditText.setHint(new StringBuilder("私聊 ").append(this.fragment.toNickname).toString());
        }
    }



}
