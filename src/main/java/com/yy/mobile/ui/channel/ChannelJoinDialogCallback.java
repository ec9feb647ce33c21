/*
 * Handles the channel password dialog: confirming joins the fragment's current top and sub channel
 * with the typed password, and cancelling closes the host activity.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.InputDialogListener;

final class ChannelJoinDialogCallback implements InputDialogListener {

    final ChannelFragment fragment;

    ChannelJoinDialogCallback(final ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void cancel() {
        // The alive check keeps finish from being called once the fragment is no longer alive.
        if (fragment.isFragmentAlive()) {
            this.fragment.getActivity().finish();
        }
    }

    @Override
    public final boolean confirm(String pwd) {
        this.fragment.channelCore.joinChannel(this.fragment.topSid, this.fragment.subSid, pwd, "", false);
        return false;
    }
}
