/*
 * Outbound message of type 12 that writes the values array before OutPacket.encode; values has no
 * default, so callers assign it before encoding.
 */
package com.bratevik.protocol;

public final class IntArrayPacket extends OutPacket {
    public int[] values;
    @Override
    public final int getType() { return 12; }
    @Override
    public final byte[] encode() {
        writeIntArray(values);
        return super.encode();
    }
}
