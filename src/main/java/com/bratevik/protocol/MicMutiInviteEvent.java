/*
 * Reads one uid after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 17: an invitation to sing together.
 */
public class MicMutiInviteEvent extends PageLoader {
    public int uid;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        uid = popInt();
    }
}
