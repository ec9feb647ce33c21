/*
 * Reads one int count after the base code; decode replaces the constructor's result of 4 with the
 * value read.
 */
package com.bratevik.protocol;

public final class CountPacket extends BasePacket {
    public int count;

    public CountPacket() { super.result = 4; }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        count = readInt();
    }
}
