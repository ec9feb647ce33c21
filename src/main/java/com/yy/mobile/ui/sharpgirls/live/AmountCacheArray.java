package com.yy.mobile.ui.sharpgirls.live;

import android.util.SparseArray;

/**
 * The amounts of GiftAmountAdapter's rows by position, as the adapter lists them when it is built.
 */
final class AmountCacheArray extends SparseArray<Integer> {
    AmountCacheArray(GiftAmountAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            put(i, adapter.getAmountAt(i));
        }
    }
}
