/*
 * Base for outbound messages: subclass fields are written first, then encode appends text before
 * the writer builds the bytes.
 */
package com.bratevik.protocol;

import com.bratevik.base.MessageWriter;

public class BaseOutPacket extends MessageWriter {
    protected String text = "";

    @Override
    public final int getCode() { return 4; }

    @Override
    public byte[] encode() {
        writeString(text);
        return super.encode();
    }
}
