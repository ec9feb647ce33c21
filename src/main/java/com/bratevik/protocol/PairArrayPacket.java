/*
 * Reads two int arrays after the base code; decode overwrites the constructor's result of 2 with
 * the code read.
 */
package com.bratevik.protocol;

public final class PairArrayPacket extends BasePacket {
    public int[] first;
    public int[] second;

    public PairArrayPacket() { super.result = 2; }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        first = readIntArray();
        second = readIntArray();
    }
}
