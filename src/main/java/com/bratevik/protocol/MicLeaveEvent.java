/*
 * Reads a uid list after the PageLoader header.
 */
package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Mic queue event type 10: users left the mic queue.
 */
public class MicLeaveEvent extends PageLoader {
    public final List<Integer> uids = new ArrayList<Integer>();

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        // Appends to uids, which is never cleared.
        MicInfo.popUids(this, uids);
    }
}
