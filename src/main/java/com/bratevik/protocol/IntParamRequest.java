/*
 * Request with subtype 20 that pushes amount, 0 by default, before the base context.
 */
package com.bratevik.protocol;

public final class IntParamRequest extends BaseRequest {
    public int amount = 0;

    @Override
    public final int getSubType() {
        return 20;
    }

    @Override
    public final byte[] marshall() {
        pushInt(this.amount);
        return super.marshall();
    }
}
