/*
 * Decodes an inbound lookup table made of two counted sections: int-to-int pairs, then
 * int-to-bytes pairs.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class DataBlockInPacket extends BaseResponse {
    public LookupTable dataBlock;

    public DataBlockInPacket() { this.correlationId = 11; }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        dataBlock = new LookupTable();
        // A zero or negative count skips the loop and leaves an empty map; a repeated key keeps
        // the last value read.
        int pairs1 = readInt();
        dataBlock.intMap = new SparseIntArray();
        for (int i = 0; i < pairs1; i++) {
            int k = readInt();
            int v = readInt();
            dataBlock.intMap.put(k, v);
        }
        int pairs2 = readInt();
        dataBlock.blobMap = new SparseArray<>();
        for (int i = 0; i < pairs2; i++) {
            int k = readInt();
            byte[] b = readBytes();
            // A null byte entry is dropped, but its key was already read, so the stream stays
            // aligned for the next pair.
            if (b != null) dataBlock.blobMap.put(k, b);
        }
    }
}
