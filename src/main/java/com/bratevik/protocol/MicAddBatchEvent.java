/*
 * Reads a uid list after the PageLoader header.
 */
package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Mic queue event type 3: users were added to the mic queue.
 */
public class MicAddBatchEvent extends PageLoader {
    public final List<Integer> uids = new ArrayList<Integer>();

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        // Appends, so uids grows if the same object is decoded twice.
        MicInfo.popUids(this, uids);
    }
}
