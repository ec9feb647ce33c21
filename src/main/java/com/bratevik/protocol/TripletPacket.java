/*
 * Outbound message of type 16 writing seq, ack and flag as three ints, in that order, before
 * OutPacket.encode.
 */
package com.bratevik.protocol;

public final class TripletPacket extends OutPacket {
    public int seq, ack, flag;
    public TripletPacket(int seq, int ack, int flag) { this.seq = seq; this.ack = ack; this.flag = flag; }

    @Override
    public final int getType() { return 16; }
    @Override
    public final byte[] encode() {
        writeInt(seq); writeInt(ack); writeInt(flag);
        return super.encode();
    }
}
