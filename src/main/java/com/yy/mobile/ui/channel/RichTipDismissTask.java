/*
 * A Runnable holding its ChannelFragment, posted alongside the tip.
 */
package com.yy.mobile.ui.channel;

/**
 * Posted 4 s after the ranking tip shows: closes it if it is still open.
 */
final class RichTipDismissTask implements Runnable {
    final ChannelFragment fragment;

    RichTipDismissTask(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // tipPopup is null after the dismiss listener has run, so a tip the user already closed is
        // not dismissed again.
        if (fragment.tipPopup != null && fragment.tipPopup.isShowing()) {
            fragment.tipPopup.dismiss();
        }
    }
}
