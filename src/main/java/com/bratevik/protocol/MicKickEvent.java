/*
 * Reads one uid after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 6: an admin took a user off the mic queue.
 */
public class MicKickEvent extends PageLoader {
    public int uid;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        uid = popInt();
    }
}
