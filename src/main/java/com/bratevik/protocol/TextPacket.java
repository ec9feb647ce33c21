/*
 * Outbound message of type 18 writing an int code and then the text as UTF-16LE bytes.
 */
package com.bratevik.protocol;

import java.io.UnsupportedEncodingException;

public final class TextPacket extends OutPacket {
    public int code;
    public String text;
    public TextPacket(int code, String text) { this.code = code; this.text = text; }

    @Override
    public final int getType() { return 18; }
    @Override
    public final byte[] encode() {
        writeInt(code);
        // Java always supports UTF-16LE, so the catch is not reached; a null text throws here.
        try { writeBytes(text.getBytes("utf-16LE")); }
        catch (UnsupportedEncodingException e) { e.printStackTrace(); }
        return super.encode();
    }
}
