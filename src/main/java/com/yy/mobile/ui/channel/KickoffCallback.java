/*
 * A dialog close listener holding its ChannelFragment; dismissing the message finishes the host
 * activity and makes no channel call here.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.DialogCloseListener;

/**
 * Kicked out of the channel: closing the message closes the room.
 */
final class KickoffCallback implements DialogCloseListener {
    final ChannelFragment fragment;

    KickoffCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // Does nothing if the fragment has detached, since there is then no activity to finish.
        if (fragment.isFragmentAlive()) {
            fragment.getActivity().finish();
        }
    }
}
