/*
 * Response with correlationId 999 that reads three ints in field order after the context.
 */
package com.bratevik.protocol;

public final class TripleIntResponse extends BaseResponse {
    public int firstValue;
    public int secondValue;
    public int thirdValue;

    public TripleIntResponse() {
        this.correlationId = 999;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.firstValue = popInt();
        this.secondValue = popInt();
        this.thirdValue = popInt();
    }

}
