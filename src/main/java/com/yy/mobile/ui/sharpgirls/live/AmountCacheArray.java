/*
 * Maps each row position to its gift amount. It builds the default amount list with the app
 * context and copies only the amounts, by index, into the sparse array: position 0 holds -1,
 * position 1 holds 1931 and position 8 holds 1.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.util.SparseArray;

import com.garvato.core.CoreManager2;

import java.util.List;

/**
 * The amounts of GiftAmountAdapter's rows by position, from the girl-group amount list
 * (DefaultGiftAmountList), whose labels the array default_amount_desc repeats.
 */
final class AmountCacheArray extends SparseArray<Integer> {
    AmountCacheArray(GiftAmountAdapter adapter) {
        List<GiftAmountItem> items = new DefaultGiftAmountList(adapter, CoreManager2.getAppContext());
        for (int i = 0; i < items.size(); i++) {
            // Keys are the list indexes 0 to 8, so they match the adapter's row positions only
            // while both follow the same list order.
            put(i, items.get(i).amount);
        }
    }
}
