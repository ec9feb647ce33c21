/*
 * Clears ChannelFragment.tipPopup, so RichTipDismissTask and any other null check on tipPopup see
 * no tip once it has closed.
 */
package com.yy.mobile.ui.channel;

import android.widget.PopupWindow;

/**
 * The ranking tip was closed: the tip is not shown again in this room.
 */
final class RichTipDismissListener implements PopupWindow.OnDismissListener {
    final ChannelFragment fragment;

    RichTipDismissListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.tipPopup = null;
    }
}
