/*
 * Request with subtype 100 that pushes two blobs and then two bytes, flag before extraFlag, ahead
 * of the base context; extraFlag defaults to 0.
 */
package com.bratevik.protocol;

public final class SignedRequest extends BaseRequest {
    public byte[] firstData;
    public byte[] secondData;
    public byte flag;
    public byte extraFlag = 0;

    @Override
    public final int getSubType() {
        return 100;
    }

    @Override
    public final byte[] marshall() {
        pushBytes(this.firstData);
        pushBytes(this.secondData);
        pushByte(this.flag);
        pushByte(this.extraFlag);
        return super.marshall();
    }
}
