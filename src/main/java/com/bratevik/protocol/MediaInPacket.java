/*
 * Parses an inbound message with three byte tokens, a counted list of byte items and a trailing
 * int expireTime.
 */
package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

public final class MediaInPacket extends BaseResponse {
    public byte[] tokenA;
    public byte[] tokenB;
    public byte[] tokenC;
    public List<byte[]> extras;
    public int expireTime;

    public MediaInPacket() { this.correlationId = 14; }

    public final void parse(byte[] data) {
        super.decode(data);
        tokenA = readBytes();
        tokenB = readBytes();
        tokenC = readBytes();
        // A zero or negative count yields an empty list; items are added exactly as returned, with
        // no null filter.
        int cnt = readInt();
        extras = new ArrayList<>();
        for (int i = 0; i < cnt; i++) {
            byte[] item = readBytes();
            extras.add(item);
        }
        expireTime = readInt();
    }
}
