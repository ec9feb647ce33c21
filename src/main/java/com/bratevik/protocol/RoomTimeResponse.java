/*
 * Response with correlationId 10053 that reads three ints, a long time, two more ints and a blob;
 * the long sits between the third and fourth int.
 */
package com.bratevik.protocol;

public final class RoomTimeResponse extends ExtResponse {
    public int first;
    public int second;
    public int third;
    public long time;
    public int fourth;
    public int fifth;
    public byte[] data;

    public RoomTimeResponse() {
        this.correlationId = 10053;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.first = popInt();
        this.second = popInt();
        this.third = popInt();
        this.time = popLong();
        this.fourth = popInt();
        this.fifth = popInt();
        this.data = popBytes();
    }

}
