package com.yy.mobile.ui.gift;

import android.util.SparseArray;

/**
 * The amounts of AmountListAdapter's rows by position, as the adapter lists them when it is built.
 */
final class AmountIndexArray extends SparseArray<Integer> {
    AmountIndexArray(AmountListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            put(i, adapter.getAmountAt(i));
        }
    }
}
