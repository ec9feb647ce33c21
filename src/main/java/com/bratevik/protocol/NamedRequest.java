/*
 * Request with subtype 101 that pushes name, flag, value and data, in that order, before the base
 * context.
 */
package com.bratevik.protocol;

public final class NamedRequest extends BaseRequest {
    public String name = null;
    public boolean flag = true;
    public int value = 0;
    public byte[] data = null;

    public NamedRequest(String str, int i, byte[] bArr) {
        this.name = str;
        // The constructor forces flag to true; only a later write to the public field changes it.
        this.flag = true;
        this.value = i;
        this.data = bArr;
    }

    @Override
    public final int getSubType() {
        return 101;
    }

    @Override
    public final byte[] marshall() {
        pushString(this.name);
        pushBool(Boolean.valueOf(this.flag));
        pushInt(this.value);
        pushBytes(this.data);
        return super.marshall();
    }
}
