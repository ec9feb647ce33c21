/*
 * Watches global layout passes of the private chat view and calls setOldWindow when the layout
 * shows the input surfaces closed.
 */
package com.yy.mobile.ui.channel;

import android.view.ViewTreeObserver;

final class PrivateChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PrivateChatFragment fragment;

    PrivateChatLayoutListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // The keyboard counts as closed when root height minus rootView height is under 100 px:
        // 1920 - 1880 = 40 passes, while 1920 - 1100 = 820 does not. The emoticon panel must also
        // be GONE (8) and windowLayout VISIBLE (0).
        if (this.fragment.checkActivityValid()) {
            // 软键盘和表情面板都已收起时恢复原窗口
            if (this.fragment.rootView != null && this.fragment.rootView.getRootView().getHeight() - this.fragment.rootView.getHeight() < 100 && (this.fragment.emoticonsView == null || this.fragment.emoticonsView.getPanelVisibility() == 8) && this.fragment.windowLayout != null && this.fragment.windowLayout.getVisibility() == 0) {
            	this.fragment.setOldWindow();
            }
        }
    }
}
