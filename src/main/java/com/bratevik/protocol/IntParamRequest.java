package com.bratevik.protocol;

/**
 * Subtype 20, sending one int that is 0 unless set.
 */
public final class IntParamRequest extends BaseRequest {
    public int value = 0;

    @Override
    public final int getSubType() {
        return 20;
    }

    @Override
    public final byte[] marshall() {
        pushInt(this.value);
        return super.marshall();
    }
}
