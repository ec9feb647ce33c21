/*
 * Response with correlationId 7 that reads one int after the context.
 */
package com.bratevik.protocol;

public final class SingleIntResponse extends BaseResponse {
    public int value;

    public SingleIntResponse() {
        this.correlationId = 7;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.value = popInt();
    }

}
