package com.yy.mobile.ui.channel;

import android.view.ViewTreeObserver;

final class PrivateChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PrivateChatFragment fragment;

    PrivateChatLayoutListener(PrivateChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.fragment.checkActivityValid()) {
            // 软键盘和表情面板都已收起时恢复原窗口
            if (this.fragment.rootView != null && this.fragment.rootView.getRootView().getHeight() - this.fragment.rootView.getHeight() < 100 && (this.fragment.emoticonPanel == null || this.fragment.emoticonPanel.getPanelVisibility() == 8) && this.fragment.chatContainer != null && this.fragment.chatContainer.getVisibility() == 0) {
            	this.fragment.setOldWindow();
            }
        }
    }
}
