package com.bratevik.protocol;

/**
 * Response 5: two blobs, read first then second.
 */
public final class TwoBlobResponse extends BaseResponse {
    public byte[] firstData;
    public byte[] secondData;

    public TwoBlobResponse() {
        this.correlationId = 5;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.firstData = popBytes();
        this.secondData = popBytes();
    }

}
