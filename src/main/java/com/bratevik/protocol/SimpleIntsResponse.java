/*
 * Response with correlationId 10007 that reads one int array into ids after the parent's data.
 */
package com.bratevik.protocol;

public final class SimpleIntsResponse extends ExtResponse {
    public int[] ids;

    public SimpleIntsResponse() {
        this.correlationId = 10007;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.ids = popIntArray();
    }

}
