/*
 * Decodes an inbound list of groups: two leading ints, a group count, then for each group an
 * int-to-int section and an int-to-bytes section laid out like DataBlockInPacket.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class GroupListInPacket extends BaseResponse {
    public int mode;
    public int total;
    public GroupEntry[] groups;

    public GroupListInPacket() { this.correlationId = 12; }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        mode = readInt();
        total = readInt();
        int cnt = readInt();
        // A count that is negative or larger than the whole input length is rejected, which caps
        // the array allocation; a 40-byte input claiming 41 groups throws before anything is
        // allocated.
        if (cnt < 0 || cnt > data.length)
            throw new IllegalArgumentException("invalid group count: " + cnt);
        groups = new GroupEntry[cnt];
        for (int i = 0; i < cnt; i++) {
            groups[i] = new GroupEntry();
            int pairs1 = readInt();
            groups[i].intMap = new SparseIntArray();
            for (int j = 0; j < pairs1; j++) {
                int k = readInt();
                int v = readInt();
                groups[i].intMap.put(k, v);
            }
            int pairs2 = readInt();
            groups[i].blobMap = new SparseArray<>();
            for (int j = 0; j < pairs2; j++) {
                int k = readInt();
                byte[] b = readBytes();
                if (b != null) groups[i].blobMap.put(k, b);
            }
        }
    }
}
