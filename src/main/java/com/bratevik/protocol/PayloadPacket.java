/*
 * Reads an int id and a blob after the base code, whose value replaces the constructor's result of
 * 1.
 */
package com.bratevik.protocol;

public final class PayloadPacket extends BasePacket {
    public int id;
    public byte[] data;

    public PayloadPacket() { super.result = 1; }

    @Override
    public final void decode(byte[] bytes) {
        super.decode(bytes);
        id = readInt();
        data = readBlob();
    }
}
