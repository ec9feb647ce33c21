/*
 * Request with subtype 19 that pushes two blobs, first then second, before the base context.
 */
package com.bratevik.protocol;

public final class TwoBlobRequest extends BaseRequest {
    public byte[] firstData;
    public byte[] secondData;

    @Override
    public final int getSubType() {
        return 19;
    }

    @Override
    public final byte[] marshall() {
        pushBytes(this.firstData);
        pushBytes(this.secondData);
        return super.marshall();
    }
}
