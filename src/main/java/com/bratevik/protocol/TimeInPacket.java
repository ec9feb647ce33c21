/*
 * Parses an inbound message whose single field after the common header is an int serverTime.
 */
package com.bratevik.protocol;

public final class TimeInPacket extends BaseResponse {
    public int serverTime;

    public TimeInPacket() { this.correlationId = 1000; }

    public final void parse(byte[] data) {
        super.decode(data);
        serverTime = readInt();
    }
}
