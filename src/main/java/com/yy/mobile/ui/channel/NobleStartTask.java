/*
 * run only logs whether the fragment is still alive; it changes no state, so running it or not
 * affects nothing but the log.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.util.log.Logger2;

/**
 * Posted 1 s after the pager is built. The noble animation manager made with it plays the
 * purchase broadcasts it receives once registered (in its constructor), so nothing more is
 * started here while the room is shown.
 */
final class NobleStartTask implements Runnable {
    final ChannelFragment fragment;

    NobleStartTask(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Logger2.info(this, "noble animation ready: " + fragment.isFragmentAlive());
    }
}
