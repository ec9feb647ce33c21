/*
 * Holds a version number and a map from int keys to inner int-keyed blob maps.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class NestedMapHolder {
    public int version;
    public SparseArray<SparseArray<byte[]>> nested = new SparseArray<>();
}
