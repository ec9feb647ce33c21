/*
 * Request with subtype 102 that carries two optional pairs of blobs and a flags byte recording
 * which pairs setPair filled.
 */
package com.bratevik.protocol;

public final class DualPartRequest extends BaseRequest {
    public byte flags;
    public byte[] firstPrimary = "".getBytes();
    public byte[] firstSecondary = "".getBytes();
    public byte[] secondPrimary = "".getBytes();
    public byte[] secondSecondary = "".getBytes();

    @Override
    public final int getSubType() {
        return 102;
    }

    /**
     * Part 1 fills the first pair and part 2 the second, and each ORs its own bit into flags, so
     * setting both gives 3; any other part changes nothing.
     */
    public final void setPair(byte part, byte[] bArr, byte[] bArr2) {
        if (part == 1) {
            this.flags = (byte) (this.flags | part);
            this.firstPrimary = bArr;
            this.firstSecondary = bArr2;
        } else if (part == 2) {
            this.flags = (byte) (this.flags | part);
            this.secondPrimary = bArr;
            this.secondSecondary = bArr2;
        }
    }

    @Override
    public final byte[] marshall() {
        // All four blobs are pushed whatever flags holds; a pair that was never set keeps its
        // initial arrays.
        pushByte(this.flags);
        pushBytes(this.firstPrimary);
        pushBytes(this.firstSecondary);
        pushBytes(this.secondPrimary);
        pushBytes(this.secondSecondary);
        return super.marshall();
    }
}
