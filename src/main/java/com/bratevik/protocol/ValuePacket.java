/*
 * Outbound message of type 7 writing one private int value, fixed at construction, before
 * OutPacket.encode runs.
 */
package com.bratevik.protocol;

public final class ValuePacket extends OutPacket {
    private int value;
    public ValuePacket(int id, int value) { this.id = id; this.value = value; }

    @Override
    public final int getType() { return 7; }
    @Override
    public final byte[] encode() {
        writeInt(value);
        return super.encode();
    }
}
