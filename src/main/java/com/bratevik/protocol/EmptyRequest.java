/*
 * Request with subtype 8 that pushes nothing beyond the base context.
 */
package com.bratevik.protocol;

public final class EmptyRequest extends BaseRequest {
    @Override
    public final int getSubType() {
        return 8;
    }

    @Override
    public final byte[] marshall() {
        return super.marshall();
    }
}
