/*
 * A click on the send control passes the current input to the fragment's sendInputMessage.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

final class PrivateChatSendClickListener implements View.OnClickListener {
    final PrivateChatFragment fragment;

    PrivateChatSendClickListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    	fragment.sendInputMessage();
    }
}
