/*
 * Outbound message of type 2 whose bytes match IntArrayOutPacket: one int array, then the base
 * text.
 */
package com.bratevik.protocol;

public final class IntListOutPacket extends BaseOutPacket {
    public int[] values;

    public IntListOutPacket(int[] values) { this.values = values; }

    @Override
    public final int getType() { return 2; }

    @Override
    public final byte[] encode() {
        writeIntArray(values);
        return super.encode();
    }
}
