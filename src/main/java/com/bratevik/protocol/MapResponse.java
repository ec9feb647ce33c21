package com.bratevik.protocol;

import android.util.SparseArray;

/**
 * Response 16: an int, a blob, then a count of short-keyed blobs.
 */
public final class MapResponse extends BaseResponse {
    public int value;
    public byte[] data;
    public SparseArray<byte[]> properties;

    public MapResponse() {
        this.correlationId = 16;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.value = popInt();
        this.data = popBytes();
        this.properties = new SparseArray<>();
        // Each entry is a short key then a blob. Keys widen to int, so negative shorts stay
        // negative keys.
        int count = popInt();
        for (int i = 0; i < count; i++) {
            short key = popShort();
            byte[] bytes = popBytes();
            properties.put(key, bytes);
        }
    }

}
