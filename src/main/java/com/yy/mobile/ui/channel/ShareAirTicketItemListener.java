/*
 * A dialog item listener holding its ChannelVideoFragment; a tap only delegates to shareFlyTicket,
 * and all the work happens there.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

/**
 * "Air ticket" in the share sheet: shares a ticket into the room (asks a guest to log in first).
 */
final class ShareAirTicketItemListener implements DialogItemListener {
    final ChannelVideoFragment fragment;

    ShareAirTicketItemListener(ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.shareFlyTicket();
    }
}
