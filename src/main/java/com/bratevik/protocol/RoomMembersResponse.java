/*
 * Response with correlationId 10052 that reads four ints, a blob, and then a count of int-keyed
 * blobs into properties.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class RoomMembersResponse extends ExtResponse {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public byte[] data;
    public SparseArray<byte[]> properties;

    public RoomMembersResponse() {
        this.properties = new SparseArray<>();
        this.correlationId = 10052;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.first = popInt();
        this.second = popInt();
        this.third = popInt();
        this.fourth = popInt();
        this.data = popBytes();
        int count = popInt();
        // properties is created once in the constructor and not cleared here, so decoding twice
        // merges both sets; a repeated key keeps the last blob.
        for (int i = 0; i < count; i++) {
            int key = popInt();
            byte[] bytes = popBytes();
            properties.put(key, bytes);
        }
    }

}
