/*
 * Response with correlationId 3 that reads three blobs; the second one read goes into trailerBlob
 * and the third into bodyBlob.
 */
package com.bratevik.protocol;

public final class ThreeBlobResponse extends BaseResponse {
    public byte[] headerBlob;
    public byte[] bodyBlob;
    public byte[] trailerBlob;

    public ThreeBlobResponse() {
        this.correlationId = 3;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.headerBlob = popBytes();
        this.trailerBlob = popBytes();
        this.bodyBlob = popBytes();
    }

}
