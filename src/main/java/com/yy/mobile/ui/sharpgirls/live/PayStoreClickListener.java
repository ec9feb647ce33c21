/*
 * Opens the pay store from the panel button, passing the hosting activity's class; unlike
 * InsufficientFundsListener it reports no statistic.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.view.View;

import com.yy.mobile.ui.pay.YYPayUtils;

/**
 * 面板上的pay store的监听器。
 *
 */
final class PayStoreClickListener implements View.OnClickListener {
    final GiftList1931Fragment fragment;

    PayStoreClickListener(GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        YYPayUtils.startYYPayStoreActivity(fragment.getActivity(), fragment.getActivity().getClass());
    }
}
