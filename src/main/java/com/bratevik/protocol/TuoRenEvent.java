/*
 * Decodes the move event; its only field after ExtResponse's part is the target sub-channel.
 */
package com.bratevik.protocol;

/**
 * Session event 20014: the user was moved to another sub-channel of the same channel.
 */
public class TuoRenEvent extends ExtResponse {
    public int toSid;

    public TuoRenEvent() {
        this.correlationId = 10014;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        // A sub-channel of the channel the user is already in.
        toSid = popInt();
    }
}
