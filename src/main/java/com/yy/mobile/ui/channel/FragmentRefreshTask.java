/*
 * Runnable that plays the chat fragment's guide animation on the owner avatar view, using the
 * fragment's splash drawable.
 */
package com.yy.mobile.ui.channel;

final class FragmentRefreshTask implements Runnable {
    final ChatFragment fragment;

    FragmentRefreshTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ChatFragment.playGuideAnimation(fragment, fragment.ownerAvatar, fragment.splashDrawable);
    }
}
