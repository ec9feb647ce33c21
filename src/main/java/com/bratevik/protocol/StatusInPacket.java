/*
 * Decodes two ints, first and then second, after the common header.
 */
package com.bratevik.protocol;

public final class StatusInPacket extends BaseResponse {
    public int first;
    public int second;

    public StatusInPacket() { this.correlationId = 18; }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        first = readInt();
        second = readInt();
    }
}
