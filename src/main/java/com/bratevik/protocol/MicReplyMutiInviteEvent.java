/*
 * Reads a uid and a one-byte accept flag after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 18: the answer to an invitation to sing together.
 */
public class MicReplyMutiInviteEvent extends PageLoader {
    public int uid;
    public boolean accept;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        uid = popInt();
        accept = popBool();
    }
}
