/*
 * Base for outgoing requests: type is fixed at 0, each subclass supplies a subtype, and context is
 * pushed after the subclass fields.
 */
package com.bratevik.protocol;

import com.bratevik.base.Request;

public class BaseRequest extends Request {
    protected String context = "";

    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public byte[] marshall() {
        pushString(this.context);
        return super.marshall();
    }
}
