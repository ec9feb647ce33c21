/*
 * Wraps an int array; SparseArrayRequest stores these per key and pushes each one's values.
 */
package com.bratevik.protocol;

public final class IntArrayHolder {
    public int[] values = null;

    public IntArrayHolder(int[] iArr) {
        this.values = iArr;
    }
}
