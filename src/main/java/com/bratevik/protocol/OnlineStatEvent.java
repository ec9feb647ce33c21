/*
 * Reads a validity flag and a total, then a count of pairs of sub-channel and online count.
 */
package com.bratevik.protocol;

import android.util.SparseIntArray;

/**
 * Session event 20006: online counts: the channel total, then a count per sub-channel.
 */
public class OnlineStatEvent extends ExtResponse {
    public boolean isValid;
    public int onlineCount;
    public final SparseIntArray subChannelCounts = new SparseIntArray();

    public OnlineStatEvent() {
        this.correlationId = 10006;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        isValid = popBool();
        onlineCount = popInt();
        int count = popInt();
        for (int i = 0; i < count; i++) {
            // The first pop is the sub-channel key and the second its count; a repeated key keeps
            // the last value read.
            subChannelCounts.put(popInt(), popInt());
        }
    }
}
