/*
 * Builds a request body by pushing typed values, in call order, into one Pack. marshall returns
 * the packed bytes and replaces the Pack, so each request body is taken once and the object can
 * then be filled again. Type and sub-type, both 0 here, are what the sender passes alongside the
 * bytes.
 */
package com.bratevik.base;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;

/**
 * An outgoing SDK request. Subclasses push their fields in marshall() and end with
 * super.marshall(), which returns the bytes. The layout is the app's one wire codec (see
 * com.yy.mobile.yyprotocol.core.Pack): int 4 bytes, short 2, byte and bool 1, long 8,
 * bytes and strings a Uint32 length then the bytes (UTF-8), arrays a Uint32 count then items.
 */
public class Request {

    /**
     * Replaced, not cleared, by marshall; all pushes go to whichever Pack is current.
     */
    private Pack pack = new Pack();

    public int getType() {
        return 0;
    }

    public int getSubType() {
        return 0;
    }

    /** The bytes pushed so far; the request starts empty again. */
    public byte[] marshall() {
        byte[] bytes = pack.toBytes();
        pack = new Pack();
        return bytes;
    }

    public void pushInt(int v) {
        pack.push(new Uint32(v));
    }

    public void pushShort(short v) {
        pack.push(new Uint16(v));
    }

    public void pushByte(byte v) {
        pack.push(new Uint8(v));
    }

    public void pushBool(boolean v) {
        pack.push(v);
    }

    public void pushLong(long v) {
        pack.push(new Int64(v));
    }

    /** Null goes out as no bytes. */
    public void pushBytes(byte[] v) {
        pack.push(v == null ? new byte[0] : v);
    }

    public void pushString(String v) {
        // A null string goes out as an empty string, so the reader gets "" back rather than null.
        pack.push(v == null ? "" : v);
    }

    public void pushIntArray(int[] v) {
        // The count goes first as a 4-byte Uint32: {7, 9} becomes count 2, then 7, then 9, 12
        // bytes in all; a null array throws NullPointerException.
        pushInt(v.length);
        for (int i : v) {
            pushInt(i);
        }
    }

    public void pushShortArray(short[] v) {
        // Same count-then-items layout, but each item takes 2 bytes: {1, 2, 3} is 4 + 3 × 2 = 10
        // bytes.
        pushInt(v.length);
        for (short s : v) {
            pushShort(s);
        }
    }
}
