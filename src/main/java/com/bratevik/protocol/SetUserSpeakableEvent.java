/*
 * Decodes the speak-permission event: ExtResponse's part, three ints, one flag, then the list of
 * affected users.
 */
package com.bratevik.protocol;

/**
 * Session event 20043: an admin let the listed users speak, or stopped them.
 */
public class SetUserSpeakableEvent extends ExtResponse {
    public int topSid;
    public int subSid;
    public int admin;
    public boolean set;
    public int[] uids;

    public SetUserSpeakableEvent() {
        this.correlationId = 10043;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        topSid = popInt();
        subSid = popInt();
        admin = popInt();
        // True when the users in uids were let speak, false when they were stopped.
        set = popBool();
        uids = popIntArray();
    }
}
