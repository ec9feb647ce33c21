/*
 * Reads three channel ids, then a boolean and an int, after the base fields.
 */
package com.bratevik.protocol;

/**
 * Session event 20001: the answer to a join: the channel ids, then success and the server's error
 * id (200 is ok).
 */
public class JoinChannelResponse extends ExtResponse {
    public int topAsid;
    public int topSid;
    public int subSid;
    public boolean isSuccess;
    public int errorId;

    public JoinChannelResponse() {
        this.correlationId = 10001;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        topAsid = popInt();
        topSid = popInt();
        subSid = popInt();
        // The boolean takes one byte, so errorId follows it directly.
        isSuccess = popBool();
        errorId = popInt();
    }
}
