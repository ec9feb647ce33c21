/*
 * Sets the hint to the empty-list message when the pager adapter has no gifts, otherwise to the
 * select-a-gift tip; nothing happens while the hint view is null.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.duowan.mobile.jlmusic.R;

final class EmptyHintRunnable implements Runnable {
    final GiftList1931Fragment fragment;

    EmptyHintRunnable(final GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.hintView != null) {
            if (fragment.pagerAdapter.getCount() == 0) {
                fragment.hintView.setText(R.string.gift_list_empty);
            } else {
                fragment.hintView.setText(R.string.gift_list_select_tip);
            }
        }
    }
}
