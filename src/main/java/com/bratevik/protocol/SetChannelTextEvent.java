/*
 * Decodes the text-rule event: ExtResponse's part first, then four ints in a fixed order.
 */
package com.bratevik.protocol;

/**
 * Session event 20042: an admin changed the sub-channel's text rule (status 1 on, 2 off, 3 visitors
 * on).
 */
public class SetChannelTextEvent extends ExtResponse {
    public int topSid;
    public int subSid;
    public int admin;
    /**
     * Kept as it arrives; values other than the three listed are stored unchanged.
     */
    public int status;

    public SetChannelTextEvent() {
        this.correlationId = 10042;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        topSid = popInt();
        subSid = popInt();
        admin = popInt();
        status = popInt();
    }
}
