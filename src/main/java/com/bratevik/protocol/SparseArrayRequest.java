/*
 * Request with subtype 22 that pushes a flag, a count of keyed int arrays and a short array, then
 * the base context.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class SparseArrayRequest extends BaseRequest {
    public SparseArray<IntArrayHolder> holders;
    public short[] shortValues;
    public boolean flag;

    public SparseArrayRequest() {
        this.holders = new SparseArray<>();
        this.shortValues = null;
        this.flag = false;
    }

    @Override
    public final int getSubType() {
        return 22;
    }

    @Override
    public final byte[] marshall() {
        int size;
        int i = 0;
        pushBool(Boolean.valueOf(this.flag));
        // A null map is pushed as a count of 0 with no entries, so the short array still follows
        // where the receiver expects it.
        if (this.holders != null) {
            size = this.holders.size();
        } else {
            size = 0;
        }
        pushInt(size);
        while (i < size) {
            int keyAt = this.holders.keyAt(i);
            IntArrayHolder holder = this.holders.valueAt(i);
            // Each entry goes out as its key followed by the holder's whole int array, in
            // ascending key order.
            pushInt(keyAt);
            pushIntArray(holder.values);
            i++;
        }
        pushShortArray(this.shortValues);
        return super.marshall();
    }
}
