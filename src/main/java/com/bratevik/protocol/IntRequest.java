/*
 * Request with subtype 23 that pushes the int given to the constructor; value is private and has
 * no setter.
 */
package com.bratevik.protocol;

public final class IntRequest extends BaseRequest {
    private int value;

    @Override
    public final int getSubType() {
        return 23;
    }

    public IntRequest(int i) {
        this.value = i;
    }

    @Override
    public final byte[] marshall() {
        pushInt(this.value);
        return super.marshall();
    }
}
