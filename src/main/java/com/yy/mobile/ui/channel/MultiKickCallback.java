/*
 * A dialog close listener holding its ChannelFragment; dismissing the notice finishes the
 * activity, and unlike KickCallback it makes no leaveChannel call.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.DialogCloseListener;

/**
 * The account logged in elsewhere: closing the notice closes the room.
 */
final class MultiKickCallback implements DialogCloseListener {
    final ChannelFragment fragment;

    MultiKickCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // Does nothing once the fragment has detached.
        if (fragment.isFragmentAlive()) {
            fragment.getActivity().finish();
        }
    }
}
