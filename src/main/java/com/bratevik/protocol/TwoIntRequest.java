/*
 * Request with subtype 3 that pushes the constructor's int and then a second int that is always 0,
 * since that private field has no setter.
 */
package com.bratevik.protocol;

public final class TwoIntRequest extends BaseRequest {
    private int value = 0;
    private int secondValue = 0;

    @Override
    public final int getSubType() {
        return 3;
    }

    public TwoIntRequest(int i) {
        this.value = i;
        this.secondValue = 0;
    }

    @Override
    public final byte[] marshall() {
        pushInt(this.value);
        pushInt(this.secondValue);
        return super.marshall();
    }
}
