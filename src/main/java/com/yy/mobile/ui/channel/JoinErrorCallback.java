/*
 * A dialog close listener holding its ChannelFragment; dismissing the dialog finishes the host
 * activity.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.DialogCloseListener;

/**
 * Closing the join-error dialog closes the room.
 */
final class JoinErrorCallback implements DialogCloseListener {
    final ChannelFragment fragment;

    JoinErrorCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // A detached fragment has no activity to finish, so nothing happens then.
        if (fragment.isFragmentAlive()) {
            fragment.getActivity().finish();
        }
    }
}
