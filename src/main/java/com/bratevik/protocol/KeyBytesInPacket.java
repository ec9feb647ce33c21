/*
 * Decodes an inbound key as bytes followed by an int type, read in that order after the common
 * header.
 */
package com.bratevik.protocol;

public final class KeyBytesInPacket extends BaseResponse {
    public byte[] key;
    public int keyType;

    public KeyBytesInPacket() { this.correlationId = 19; }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        key = readBytes();
        keyType = readInt();
    }
}
