/*
 * Decodes the shared head of a mic-queue event: ExtResponse's part first, then the event type and
 * the channel.
 */
package com.bratevik.protocol;

/**
 * Session event 20002: a change of the mic queue of a channel; the subclass named by micEvtType
 * adds its fields.
 */
public class PageLoader extends ExtResponse {
    public int micEvtType;
    public int channelId;

    public PageLoader() {
        this.correlationId = 10002;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        // Popped before channelId, because each pop reads the next item in the order the message
        // carries them.
        micEvtType = popInt();
        channelId = popInt();
    }
}
