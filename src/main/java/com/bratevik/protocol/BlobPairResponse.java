/*
 * Simple response of type 5 that reads two blobs, in order, after the parent's data.
 */
package com.bratevik.protocol;

public final class BlobPairResponse extends SimpleResponse {
    public byte[] firstData;
    public byte[] secondData;

    public BlobPairResponse() {
        this.type = 5;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.firstData = popBytes();
        this.secondData = popBytes();
    }

}
