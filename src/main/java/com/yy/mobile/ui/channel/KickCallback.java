/*
 * Unlike the other close listeners here, it leaves the channel through the fragment's channelCore
 * before touching the activity.
 */
package com.yy.mobile.ui.channel;

import com.bratevik.protocol.MultiKickEvent;
import com.yy.mobile.ui.widget.dialog.DialogCloseListener;

/**
 * Kicked by a login of the same account on another device: closing the notice leaves the channel
 * and closes the room.
 */
final class KickCallback implements DialogCloseListener {
    final ChannelFragment fragment;
    final MultiKickEvent kick;

    KickCallback(ChannelFragment fragment, MultiKickEvent kick) {
        this.fragment = fragment;
        this.kick = kick;
    }

    @Override
    public final void onDismiss() {
        // leaveChannel runs even when the fragment is no longer alive, so the channel is left
        // whatever the UI state; only finish needs a live fragment.
        fragment.channelCore.leaveChannel();
        if (fragment.isFragmentAlive()) {
            fragment.getActivity().finish();
        }
    }
}
