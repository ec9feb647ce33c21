/*
 * A dialog item listener holding its ChannelVideoFragment; a tap only calls startShareChannel, so
 * the query and the share both run in the fragment.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

/**
 * "Share channel" in the share sheet: queries the anchor's works, then shares the room link.
 */
final class ShareChannelItemListener implements DialogItemListener {
    final ChannelVideoFragment fragment;

    ShareChannelItemListener(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.startShareChannel();
    }
}
