/*
 * Reads uid, then time, after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 8: the mic passed to the next user, who has time seconds.
 */
public class MicTurnEvent extends PageLoader {
    public int uid;
    public int time;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        uid = popInt();
        time = popInt();
    }
}
