/*
 * Outbound message of type 28, the same type as LevelPacket, writing one int status that defaults
 * to 0.
 */
package com.bratevik.protocol;

public final class StatusPacket extends OutPacket {
    public int status = 0;

    @Override
    public final int getType() { return 28; }
    @Override
    public final byte[] encode() {
        writeInt(status);
        return super.encode();
    }
}
