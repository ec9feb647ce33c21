package com.yy.mobile.ui.channel;

/**
 * Holds the fragment strongly and only forwards to ChannelFragment.initPager when run.
 */
final class ChannelRefreshRunnable implements Runnable {

    final ChannelFragment fragment;

    ChannelRefreshRunnable(final ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.initPager();
    }
}
