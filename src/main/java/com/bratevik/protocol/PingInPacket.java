/*
 * Inbound message with no body fields; decode only runs the common header decode.
 */
package com.bratevik.protocol;

public final class PingInPacket extends BaseResponse {
    public PingInPacket() { this.correlationId = 2; }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
    }
}
