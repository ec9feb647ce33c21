/*
 * Response with correlationId 10051 with the same layout as the join response: six ints and then a
 * blob, with data null until unmarshall runs.
 */
package com.bratevik.protocol;

public final class RoomStatusResponse extends ExtResponse {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public byte[] data;

    public RoomStatusResponse() {
        this.data = null;
        this.correlationId = 10051;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.first = popInt();
        this.second = popInt();
        this.third = popInt();
        this.fourth = popInt();
        this.fifth = popInt();
        this.sixth = popInt();
        this.data = popBytes();
    }

}
