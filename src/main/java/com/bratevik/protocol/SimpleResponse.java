/*
 * Base for responses with subtype 3 whose type is the value each subclass constructor stores in
 * the type field.
 */
package com.bratevik.protocol;

import com.bratevik.base.Response;

public class SimpleResponse extends Response {
    int type;

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final int getSubType() {
        return 3;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
    }
}
