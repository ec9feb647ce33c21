/*
 * Request with subtype 2 that pushes nothing beyond the base context.
 */
package com.bratevik.protocol;

public final class PingRequest extends BaseRequest {
    @Override
    public final int getSubType() {
        return 2;
    }

    @Override
    public final byte[] marshall() {
        return super.marshall();
    }
}
