/*
 * Outbound message of type 111 writing name, enabled, timeout and payload in that order before
 * OutPacket.encode.
 */
package com.bratevik.protocol;

public final class NamedBytesPacket extends OutPacket {
    public String name;
    public boolean enabled;
    public int timeout;
    public byte[] payload;
    public NamedBytesPacket(int id, String name, int timeout, byte[] payload) {
        // enabled is true after construction; only a direct assignment to the public field sends
        // false.
        this.id = id; this.name = name; this.enabled = true;
        this.timeout = timeout; this.payload = payload;
    }

    @Override
    public final int getType() { return 111; }
    @Override
    public final byte[] encode() {
        writeString(name);
        writeBoolean(enabled);
        writeInt(timeout);
        writeBytes(payload);
        return super.encode();
    }
}
