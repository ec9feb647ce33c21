/*
 * Reads five ints and a trailing boolean after the base fields, in the order of the field
 * declarations.
 */
package com.bratevik.protocol;

/**
 * Session event 20041: an admin turned a user's voice (type 0) or text (type 1) off or on.
 */
public class DisableVoiceTextEvent extends ExtResponse {
    public int topSid;
    public int subSid;
    public int uid;
    public int admin;
    public int type;
    public boolean disable;

    public DisableVoiceTextEvent() {
        this.correlationId = 10041;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        topSid = popInt();
        subSid = popInt();
        uid = popInt();
        admin = popInt();
        type = popInt();
        disable = popBool();
    }
}
