/*
 * Response with correlationId 1 that reads an int, a boxed Boolean, a second int and a blob, in
 * that order, after the context.
 */
package com.bratevik.protocol;

public final class BooleanResponse extends BaseResponse {
    public int flag;
    public Boolean enabled;
    public int secondValue;
    public byte[] data;

    public BooleanResponse() {
        this.correlationId = 1;
    }

    @Override
    public final void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.flag = popInt();
        this.enabled = popBool();
        this.secondValue = popInt();
        this.data = popBytes();
    }

}
