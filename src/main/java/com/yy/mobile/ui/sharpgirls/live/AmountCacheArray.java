package com.yy.mobile.ui.sharpgirls.live;

import android.util.SparseArray;

import com.garvato.core.CoreManager2;

import java.util.List;

/**
 * The amounts of GiftAmountAdapter's rows by position, from the girl-group amount list
 * (Amount1931ListAdapter$1), whose labels the array default_amount_desc repeats.
 */
final class AmountCacheArray extends SparseArray<Integer> {
    AmountCacheArray(GiftAmountAdapter adapter) {
        List<GiftAmountItem> items = new Amount1931ListAdapter$1(adapter, CoreManager2.getAppContext());
        for (int i = 0; i < items.size(); i++) {
            put(i, items.get(i).amount);
        }
    }
}
