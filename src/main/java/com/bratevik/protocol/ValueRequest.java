/*
 * Request with subtype 21 that pushes value, 0 by default, before the base context.
 */
package com.bratevik.protocol;

public final class ValueRequest extends BaseRequest {
    public int value = 0;

    @Override
    public final int getSubType() {
        return 21;
    }

    @Override
    public final byte[] marshall() {
        pushInt(this.value);
        return super.marshall();
    }
}
