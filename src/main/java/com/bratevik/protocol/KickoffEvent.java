/*
 * Reads four ints, a length-led reason, then two more ints, in field order after the base fields.
 */
package com.bratevik.protocol;

/**
 * Session event 20016: a user was kicked; toCh is the sub-channel moved to, or -1/0 for out of the
 * channel.
 */
public class KickoffEvent extends ExtResponse {
    public int uid;
    public int sid;
    public int admin;
    public int toCh;
    public byte[] reason;
    public int kickType;
    public int secs;

    public KickoffEvent() {
        this.correlationId = 10016;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        uid = popInt();
        sid = popInt();
        admin = popInt();
        toCh = popInt();
        // reason is read as raw bytes, not as a String.
        reason = popBytes();
        kickType = popInt();
        secs = popInt();
    }
}
