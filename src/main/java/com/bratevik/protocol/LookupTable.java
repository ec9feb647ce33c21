package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class LookupTable {
    public SparseIntArray intValues;
    public SparseArray<byte[]> blobValues;

    /**
     * A missing key returns -1, which cannot be told apart from a stored -1.
     */
    public final int getIntValue(int i) {
        return this.intValues.get(i, -1);
    }

    /**
     * A missing key gives a new zero-length array rather than null.
     */
    public final byte[] getBlobValue(int i) {
        return this.blobValues.get(i, "".getBytes());
    }

}
