/*
 * When the amount popup closes, restores the amount button's normal background and up-arrow icon,
 * the same look GiftSelectedListener gives an enabled button.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.duowan.mobile.jlmusic.R;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GiftList1931Fragment fragment;

    PopupDismissListener(final GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.amountButton.setBackgroundResource(R.drawable.num_choose01_bg);
        fragment.amountIcon.setImageResource(R.drawable.up_arrow_btn);
    }
}
