/*
 * Holds int-keyed blobs; values has no initializer, so it must be assigned before getBlob is
 * called.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class ByteArrayMap {
    public SparseArray<byte[]> values;

    public ByteArrayMap(){

    }

    public final byte[] getBlob(int i) {
        return this.values.get(i, "".getBytes());
    }

}
