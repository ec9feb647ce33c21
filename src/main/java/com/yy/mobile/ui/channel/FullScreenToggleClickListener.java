/*
 * Dismiss handler for the chat fragment's input states. In full-screen mode it hides the soft
 * keyboard and leaves full screen. Otherwise, if the full input bar is showing, it swaps back to
 * the normal bar and the bottom bar; in any other state it does nothing.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class FullScreenToggleClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    FullScreenToggleClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Logger2.info("hjinw", "dismissView: isFull = " + fragment.fullScreenMode);

        if (fragment.fullScreenMode) {
            fragment.hideSofKeyboard();
            ChatFragment.exitFullScreen(fragment);
        } else if (fragment.fullInputBar.getVisibility() == View.VISIBLE) {
            fragment.closeBar.setVisibility(View.GONE);
            fragment.fullInputBar.setVisibility(View.GONE);
            fragment.normalBar.setVisibility(View.VISIBLE);
            fragment.chatBottomBar.setVisibility(View.VISIBLE);
        }
    }
}
