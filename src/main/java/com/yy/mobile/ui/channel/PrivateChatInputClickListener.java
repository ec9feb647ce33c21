/*
 * A click on the input control calls switchToKeyboard on the fragment, which moves the private
 * chat input to the soft keyboard.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

final class PrivateChatInputClickListener implements View.OnClickListener {
    final PrivateChatFragment fragment;

    PrivateChatInputClickListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.switchToKeyboard();
    }
}
