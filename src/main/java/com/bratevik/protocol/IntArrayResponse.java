/*
 * Response with correlationId 10048 that reads one int and then an int array after the parent's
 * data.
 */
package com.bratevik.protocol;

public final class IntArrayResponse extends ExtResponse {
    public int value;
    public int[] values;

    public IntArrayResponse() {
        this.correlationId = 10048;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.value = popInt();
        this.values = popIntArray();
    }

}
