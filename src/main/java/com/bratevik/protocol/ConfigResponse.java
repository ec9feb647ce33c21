/*
 * Response with correlationId 13 that reads three ints and a blob after the context; the fields
 * hold 0 and null until unmarshall runs.
 */
package com.bratevik.protocol;

public final class ConfigResponse extends BaseResponse {
    public int firstValue = 0;
    public int secondValue = 0;
    public int thirdValue = 0;
    public byte[] data = null;

    public ConfigResponse() {
        this.correlationId = 13;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.firstValue = popInt();
        this.secondValue = popInt();
        this.thirdValue = popInt();
        this.data = popBytes();
    }

}
