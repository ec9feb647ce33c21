/*
 * Parses an inbound session as an int id followed by a blob, both filled by parse after the common
 * header.
 */
package com.bratevik.protocol;

public final class SessionInPacket extends BaseResponse {
    public int sessionId;
    public byte[] sessionData;

    public SessionInPacket() { this.correlationId = 10002; }

    public final void parse(byte[] data) {
        super.decode(data);
        sessionId = readInt();
        sessionData = readBlob();
    }
}
