/*
 * Response with correlationId 10047 that reads two ints and then a count of int-keyed blobs into
 * properties.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class SparseValueResponse extends ExtResponse {
    public int firstValue;
    public int secondValue;
    public SparseArray<byte[]> properties;

    public SparseValueResponse() {
        this.properties = new SparseArray<>();
        this.correlationId = 10047;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.firstValue = popInt();
        this.secondValue = popInt();
        int count = popInt();
        // properties lives on from the constructor, so a second decode adds to it; a count of zero
        // or less adds nothing.
        for (int i = 0; i < count; i++) {
            int key = popInt();
            byte[] bytes = popBytes();
            properties.put(key, bytes);
        }
    }

}
