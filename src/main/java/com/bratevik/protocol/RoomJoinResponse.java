/*
 * Response with correlationId 10050 that reads six ints and then a blob after the parent's data;
 * data is null until unmarshall runs.
 */
package com.bratevik.protocol;

public final class RoomJoinResponse extends ExtResponse {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public byte[] data;

    public RoomJoinResponse() {
        this.data = null;
        this.correlationId = 10050;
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
