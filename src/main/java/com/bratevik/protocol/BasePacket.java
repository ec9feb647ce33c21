/*
 * Base for inbound messages whose code is the int read right after the reader's header; it
 * replaces any default a subclass constructor put in result.
 */
package com.bratevik.protocol;

import com.bratevik.base.MessageReader;

public class BasePacket extends MessageReader {
    int result;

    @Override
    public final int getCode() { return result; }

    @Override
    public final int getType() { return 4; }

    @Override
    public void decode(byte[] data) {
        super.decode(data);
        result = readInt();
    }
}
