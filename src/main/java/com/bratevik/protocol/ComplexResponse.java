/*
 * Decodes a response with correlationId 10054 into RoomInfo entries, each with an int map and a
 * blob map, followed by one trailing int array.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class ComplexResponse extends ExtResponse {
    public RoomInfo[] rooms;
    public int[] values;

    public ComplexResponse() {
        this.correlationId = 10054;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        int count = popInt();
        // every room takes at least four bytes of the packet
        count = Math.max(0, Math.min(count, bArr.length / 4));
        this.rooms = new RoomInfo[count];
        for (int i = 0; i < count; i++) {
            this.rooms[i] = new RoomInfo();
            int intCount = popInt();
            this.rooms[i].intMap = new SparseIntArray();
            // Each room's int pairs come before its blob count, so the two loops must run in this
            // order.
            for (int i2 = 0; i2 < intCount; i2++) {
                int key = popInt();
                int value = popInt();
                // A repeated key keeps the last value read.
                this.rooms[i].intMap.put(key, value);
            }
            int blobCount = popInt();
            this.rooms[i].blobMap = new SparseArray<>();
            for (int i3 = 0; i3 < blobCount; i3++) {
                int key = popInt();
                byte[] bytes = popBytes();
                // Null blobs are not stored, so those keys are absent from blobMap.
                if (bytes != null) {
                    this.rooms[i].blobMap.put(key, bytes);
                }
            }
        }
        // The int array is read only after every room, so a room with a wrong count would shift
        // where it starts.
        this.values = popIntArray();
    }

}
