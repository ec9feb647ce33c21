/*
 * A click on the private chat title calls showPrivateChatList on the fragment to open the chat
 * list.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

final class PrivateChatTitleClickListener implements View.OnClickListener {
    final PrivateChatFragment fragment;

    PrivateChatTitleClickListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showPrivateChatList();
    }
}
