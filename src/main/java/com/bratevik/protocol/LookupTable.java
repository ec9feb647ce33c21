/*
 * Two int-keyed maps; getInt returns -1 for a missing key, and getBytes returns a new default
 * array for one.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class LookupTable {
    public SparseIntArray intMap;
    public SparseArray<byte[]> blobMap;

    public final int getInt(int i) {
        return this.intMap.get(i, -1);
    }

    public final byte[] getBytes(int i) {
        return this.blobMap.get(i, "".getBytes());
    }

}
