/*
 * Outbound message of type 112 writing userId and then resultCode; the constructor's id goes only
 * into the inherited field, not into this encode.
 */
package com.bratevik.protocol;

public final class ResultPacket extends OutPacket {
    public int userId, resultCode;
    public ResultPacket(int userId, int id, int resultCode) { this.userId = userId; this.id = id; this.resultCode = resultCode; }

    @Override
    public final int getType() { return 112; }
    @Override
    public final byte[] encode() {
        writeInt(userId);
        writeInt(resultCode);
        return super.encode();
    }
}
