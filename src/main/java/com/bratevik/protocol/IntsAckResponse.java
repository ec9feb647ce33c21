/*
 * Response with correlationId 10008 that reads a single int array into ids after the parent's
 * data.
 */
package com.bratevik.protocol;

public final class IntsAckResponse extends ExtResponse {
    public int[] ids;

    public IntsAckResponse() {
        this.correlationId = 10008;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.ids = popIntArray();
    }

}
