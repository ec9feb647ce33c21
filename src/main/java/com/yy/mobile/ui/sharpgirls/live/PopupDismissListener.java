package com.yy.mobile.ui.sharpgirls.live;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GiftList1931Fragment fragment;

    PopupDismissListener(final GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        // Puts back the amount button's normal background and icon whenever the popup closes.
        fragment.amountButton.setBackgroundResource(2130838812);
        fragment.amountIcon.setImageResource(2130839200);
    }
}
