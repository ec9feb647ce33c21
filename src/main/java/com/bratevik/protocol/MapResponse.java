/*
 * Response with correlationId 16 that reads groupId, a header blob and a count of entries keyed by
 * 16-bit values.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class MapResponse extends BaseResponse {
    public int groupId;
    public byte[] header;
    public SparseArray<byte[]> entries;

    public MapResponse() {
        this.correlationId = 16;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.groupId = popInt();
        this.header = popBytes();
        // entries is rebuilt on every call, so nothing from an earlier decode remains; a count of
        // zero or less leaves it empty.
        this.entries = new SparseArray<>();
        int count = popInt();
        for (int i = 0; i < count; i++) {
            short key = popShort();
            byte[] bytes = popBytes();
            entries.put(key, bytes);
        }
    }

}
