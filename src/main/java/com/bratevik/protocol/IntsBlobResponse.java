/*
 * Response with correlationId 8 that reads two ints and then a blob through popBlob, after the
 * context.
 */
package com.bratevik.protocol;

public final class IntsBlobResponse extends BaseResponse {
    public int firstValue;
    public int secondValue;
    public byte[] data;

    public IntsBlobResponse() {
        this.correlationId = 8;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.firstValue = popInt();
        this.secondValue = popInt();
        this.data = popBlob();
    }

}
