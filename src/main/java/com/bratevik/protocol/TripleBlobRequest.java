/*
 * Request with subtype 18 that pushes an int and then three blobs in field order, ahead of the
 * base context.
 */
package com.bratevik.protocol;

public final class TripleBlobRequest extends BaseRequest {
    public int value;
    public byte[] firstData;
    public byte[] secondData;
    public byte[] thirdData;

    @Override
    public final int getSubType() {
        return 18;
    }

    @Override
    public final byte[] marshall() {
        pushInt(this.value);
        pushBytes(this.firstData);
        pushBytes(this.secondData);
        pushBytes(this.thirdData);
        return super.marshall();
    }
}
