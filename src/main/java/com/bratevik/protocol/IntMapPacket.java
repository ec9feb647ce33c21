/*
 * Outbound message of type 110 that writes flags, an entry count, then each key and value as ints.
 */
package com.bratevik.protocol;

import android.util.SparseIntArray;

public final class IntMapPacket extends OutPacket {
    public SparseIntArray entries = new SparseIntArray();
    public int flags;
    public IntMapPacket(int id, int flags) { this.id = id; this.flags = flags; }

    @Override
    public final int getType() { return 110; }
    @Override
    public final byte[] encode() {
        writeInt(flags);
        int cnt = entries.size();
        writeInt(cnt);
        // SparseIntArray keeps its keys sorted, so pairs go out in ascending key order; putting 5
        // and then 2 sends key 2 first.
        for (int i = 0; i < cnt; i++) {
            int key = entries.keyAt(i);
            int value = entries.valueAt(i);
            writeInt(key);
            writeInt(value);
        }
        return super.encode();
    }
}
