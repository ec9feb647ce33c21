/*
 * Request with subtype 13 that carries a single byte value ahead of the base context.
 */
package com.bratevik.protocol;

public final class ByteRequest extends BaseRequest {
    public byte value;

    @Override
    public final int getSubType() {
        return 13;
    }

    @Override
    public final byte[] marshall() {
        pushByte(this.value);
        return super.marshall();
    }
}
