/*
 * Watches the gift pager adapter and hides the loading hint once any gift is present; an empty
 * data set leaves the hint as it is.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.database.DataSetObserver;

import com.yy.mobile.util.log.Logger2;

/**
 * 礼物数据变化时的监听。
 *
 */
final class GiftDataObserver extends DataSetObserver {

    final GiftList1931Fragment fragment;

    GiftDataObserver(GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (fragment.pagerAdapter.getCount() > 0) {
            Logger2.error(this, "asmith, data change, gift count > 0, hide loading.");
            fragment.hideHint();
        }
    }
}
