/*
 * Watches the gift pager adapter and, once it reports at least one gift, hides the fragment's
 * empty or loading view; with zero gifts the loading state stays.
 */
package com.yy.mobile.ui.gift;

import android.database.DataSetObserver;

import com.yy.mobile.util.log.Logger;

/**
 * 数据变化监听器(用来监控礼物数据是否初始化完成)
 *
 */
final class GiftDataObserver extends DataSetObserver {

    final GiftListFragment fragment;

    GiftDataObserver(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();

        // 当礼物数据初始化完成，将loading隐藏掉
        if (fragment.pagerAdapter.getCount() > 0) {
            Logger.debug(this, "huiping, data change, gift count > 0, hide loading.");
            GiftListFragment.hideEmptyView(fragment);
        }
    }

}
