/*
 * Reads admin, a one-byte flag and a time, in that order, after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 12: an admin took or gave back control of the mic.
 */
public class MicMuteEvent extends PageLoader {
    public int admin;
    public boolean isMute;
    public int time;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        admin = popInt();
        isMute = popBool();
        time = popInt();
    }
}
