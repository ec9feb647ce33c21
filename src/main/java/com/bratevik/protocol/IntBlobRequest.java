/*
 * Request with subtype 17 that pushes an int and then a blob ahead of the base context.
 */
package com.bratevik.protocol;

public final class IntBlobRequest extends BaseRequest {
    public int value;
    public byte[] data;

    @Override
    public final int getSubType() {
        return 17;
    }

    @Override
    public final byte[] marshall() {
        pushInt(this.value);
        pushBytes(this.data);
        return super.marshall();
    }
}
