/*
 * Request with subtype 6 that pushes one byte and two ints, in constructor-argument order, before
 * the base context.
 */
package com.bratevik.protocol;

public final class ByteIntsRequest extends BaseRequest {
    public byte flag;
    public int firstValue;
    public int secondValue;

    @Override
    public final int getSubType() {
        return 6;
    }

    public ByteIntsRequest(byte b2, int i, int i2) {
        this.flag = b2;
        this.firstValue = i;
        this.secondValue = i2;
    }

    @Override
    public final byte[] marshall() {
        pushByte(this.flag);
        pushInt(this.firstValue);
        pushInt(this.secondValue);
        return super.marshall();
    }
}
