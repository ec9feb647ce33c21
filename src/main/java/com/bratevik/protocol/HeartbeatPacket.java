/*
 * Outbound message of type 3 that sets the inherited id and adds no body fields before
 * OutPacket.encode.
 */
package com.bratevik.protocol;

public final class HeartbeatPacket extends OutPacket {
    public HeartbeatPacket(int id) { this.id = id; }

    @Override
    public final int getType() { return 3; }
    @Override
    public final byte[] encode() {
        return super.encode();
    }
}
