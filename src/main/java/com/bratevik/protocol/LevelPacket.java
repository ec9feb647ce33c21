/*
 * Outbound message of type 28 writing one int level, which defaults to 1; StatusPacket uses the
 * same type.
 */
package com.bratevik.protocol;

public final class LevelPacket extends OutPacket {
    public int level = 1;

    @Override
    public final int getType() { return 28; }
    @Override
    public final byte[] encode() {
        writeInt(level);
        return super.encode();
    }
}
