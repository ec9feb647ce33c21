/*
 * On click, closes the private chat through the hosting ChannelActivity.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * <p>点击隐藏界面</p>
 */
final class PrivateChatHideClickListener implements View.OnClickListener {
    final PrivateChatFragment fragment;

    PrivateChatHideClickListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The check runs before the cast, so a click that fails checkActivityValid does nothing.
        if (fragment.checkActivityValid()) {
        	((ChannelActivity) this.fragment.getActivity()).hidePrivateChat();
        }

    }
}
