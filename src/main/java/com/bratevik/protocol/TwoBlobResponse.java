/*
 * Response with correlationId 5 that reads two blobs, first then second, after the context.
 */
package com.bratevik.protocol;

public final class TwoBlobResponse extends BaseResponse {
    public byte[] first;
    public byte[] second;

    public TwoBlobResponse() {
        this.correlationId = 5;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.first = popBytes();
        this.second = popBytes();
    }

}
