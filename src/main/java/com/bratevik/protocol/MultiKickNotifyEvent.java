/*
 * Reads one length-led reason as raw bytes after the base fields.
 */
package com.bratevik.protocol;

/**
 * Session event 20018: the reason text of a multi-login kick.
 */
public class MultiKickNotifyEvent extends ExtResponse {
    public byte[] reason;

    public MultiKickNotifyEvent() {
        this.correlationId = 10018;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        reason = popBytes();
    }
}
