/*
 * Clears the fragment's drag guide reference once that popup is dismissed.
 */
package com.yy.mobile.ui.gift;

import android.widget.PopupWindow;

/**
 * 首次提示关闭后，释放提示窗口
 */
final class FirstTipDismissListener implements PopupWindow.OnDismissListener {
    final GiftListFragment fragment;

    FirstTipDismissListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Once cleared, the null check in ExitAnimationListener skips the popup, and the closed
        // window is no longer held.
        fragment.dragGuidePopup = null;
    }
}
