/*
 * Outbound message of type 2 that writes one int array, then the base text; it encodes exactly
 * like IntListOutPacket.
 */
package com.bratevik.protocol;

public final class IntArrayOutPacket extends BaseOutPacket {
    public int[] values;

    public IntArrayOutPacket(int[] values) { this.values = values; }

    @Override
    public final int getType() { return 2; }

    @Override
    public final byte[] encode() {
        writeIntArray(values);
        return super.encode();
    }
}
