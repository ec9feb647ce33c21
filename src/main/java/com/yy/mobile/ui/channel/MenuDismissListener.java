/*
 * When the popup menu closes, toggles the video info view in ChannelVideoFragment.
 */
package com.yy.mobile.ui.channel;

import android.widget.PopupWindow;

final class MenuDismissListener implements PopupWindow.OnDismissListener {
    final ChannelVideoFragment fragment;

    MenuDismissListener(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.toggleVideoInfoView();
    }
}
