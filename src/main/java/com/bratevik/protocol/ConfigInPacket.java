/*
 * Decodes an inbound message with, after the common header, three ints, a byte field, another int
 * and a boolean; the read order below must match the sender's field order exactly.
 */
package com.bratevik.protocol;

public final class ConfigInPacket extends BaseResponse {
    public int startTime;
    public int endTime;
    public int interval;
    public byte[] config;
    public int retryCount;
    public boolean enabled;

    public ConfigInPacket() { this.correlationId = 17; }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        startTime = readInt();
        endTime = readInt();
        interval = readInt();
        config = readBytes();
        retryCount = readInt();
        enabled = readBoolean();
    }
}
