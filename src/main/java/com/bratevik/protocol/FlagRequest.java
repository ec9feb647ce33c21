/*
 * Request with subtype 15 that pushes value, secondValue and flag, in that order, ahead of the
 * base context.
 */
package com.bratevik.protocol;

public final class FlagRequest extends BaseRequest {
    public int value;
    public boolean flag;
    public int secondValue;

    @Override
    public final int getSubType() {
        return 15;
    }

    public FlagRequest(int i, boolean z) {
        this.value = i;
        this.flag = z;
        // secondValue starts at 0 and changes only if a caller writes the public field.
        this.secondValue = 0;
    }

    @Override
    public final byte[] marshall() {
        pushInt(this.value);
        pushInt(this.secondValue);
        pushBool(Boolean.valueOf(this.flag));
        return super.marshall();
    }
}
