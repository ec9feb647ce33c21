package com.yy.mobile.ui.channel;

/**
 * Holds the fragment strongly and only forwards to ChannelFragment.showRichTip when run.
 */
final class ChannelUpdateRunnable implements Runnable {

    final ChannelFragment fragment;

    ChannelUpdateRunnable(final ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.showRichTip();
    }
}
