/*
 * Reads a user count, then for each user an int map of key/value pairs and a blob map of key/bytes
 * pairs, each map led by its own count.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Session event 20012: users of the channel, each with int properties (1 uid, 3 gender) and blob
 * properties (100 nick, 101 signature).
 */
public class CountDownTask extends ExtResponse {
    public RoomInfo[] userInfos = new RoomInfo[0];

    public CountDownTask() {
        this.correlationId = 10012;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        // A negative count throws NegativeArraySizeException; 0 leaves an empty array.
        userInfos = new RoomInfo[popInt()];
        for (int i = 0; i < userInfos.length; i++) {
            RoomInfo info = new RoomInfo();
            info.intMap = new SparseIntArray();
            for (int n = popInt(); n > 0; n--) {
                // Java evaluates arguments left to right, so the key is read before the value.
                info.intMap.put(popInt(), popInt());
            }
            info.blobMap = new SparseArray<byte[]>();
            for (int n = popInt(); n > 0; n--) {
                info.blobMap.put(popInt(), popBytes());
            }
            userInfos[i] = info;
        }
    }
}
