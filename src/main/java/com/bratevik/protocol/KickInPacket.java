/*
 * Parses an inbound message carrying one int reason after the common header; parse fills it.
 */
package com.bratevik.protocol;

public final class KickInPacket extends BaseResponse {
    public int reason;

    public KickInPacket() { this.correlationId = 10004; }

    public final void parse(byte[] data) {
        super.decode(data);
        reason = readInt();
    }
}
