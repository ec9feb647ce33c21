/*
 * Base for responses whose type is the correlationId that each subclass constructor sets and whose
 * subtype is 0; context is read right after the parent's data and before any subclass field.
 */
package com.bratevik.protocol;

import com.bratevik.base.Response;

public class BaseResponse extends Response {
    int correlationId;
    String context;

    @Override
    public final int getType() {
        return this.correlationId;
    }

    @Override
    public final int getSubType() {
        return 0;
    }

    public String getContext() {
        return this.context;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        this.context = popString();
    }
}
