/*
 * Reads four ints after the base fields, in the order topSid, sid, uid, reason.
 */
package com.bratevik.protocol;

/**
 * Session event 20030: a chat line was refused; reason is the server's code.
 */
public class ChatFeedbackEvent extends ExtResponse {
    public int topSid;
    public int sid;
    public int uid;
    public int reason;

    public ChatFeedbackEvent() {
        this.correlationId = 10030;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        topSid = popInt();
        sid = popInt();
        uid = popInt();
        reason = popInt();
    }
}
