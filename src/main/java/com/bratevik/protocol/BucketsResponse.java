/*
 * Decodes a response with correlationId 10011 into an array of ByteArrayMap, one per entry, each
 * holding int-keyed blobs.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class BucketsResponse extends ExtResponse {
    public ByteArrayMap[] entries;

    public BucketsResponse() {
        this.correlationId = 10011;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        int count = popInt();
        // every entry takes at least four bytes of the packet
        count = Math.max(0, Math.min(count, bArr.length / 4));
        this.entries = new ByteArrayMap[count];
        for (int i = 0; i < count; i++) {
            this.entries[i] = new ByteArrayMap();
            int valueCount = popInt();
            this.entries[i].values = new SparseArray<>();
            // A valueCount of zero or less leaves this entry's map empty.
            for (int i2 = 0; i2 < valueCount; i2++) {
                int key = popInt();
                byte[] bytes = popBytes();
                // Keys whose blob is null are left out, so getBlob returns its default for them; a
                // repeated key keeps the last blob read.
                if (bytes != null) {
                    this.entries[i].values.put(key, bytes);
                }
            }
        }
    }

}
