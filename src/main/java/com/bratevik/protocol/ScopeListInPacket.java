/*
 * Parses a counted list of scopes, each with an id, a version and counted dimensions that map
 * 16-bit indexes to byte values.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class ScopeListInPacket extends BaseResponse {
    /**
     * Created once for each instance and never cleared, so a second parse adds to it and a
     * repeated scope id replaces the earlier holder.
     */
    public SparseArray<NestedMapHolder> scopes = new SparseArray<>();

    public ScopeListInPacket() { this.correlationId = 22; }

    public final void parse(byte[] data) {
        super.decode(data);
        int cnt = readInt();
        for (int i = 0; i < cnt; i++) {
            int id = readInt();
            int ver = readInt();
            NestedMapHolder holder = new NestedMapHolder();
            holder.version = ver;
            int dims = readInt();
            for (int j = 0; j < dims; j++) {
                int dim = readInt();
                SparseArray<byte[]> arr = new SparseArray<>();
                int entries = readInt();
                for (int k = 0; k < entries; k++) {
                    // The short is sign-extended when used as a key, so a read value of -1 stays
                    // key -1, not 65535; null byte values are skipped.
                    short idx = readShort();
                    byte[] bytes = readBytes();
                    if (bytes != null)
                        arr.put(idx, bytes);
                }
                holder.nested.put(dim, arr);
            }
            scopes.put(id, holder);
        }
    }
}
