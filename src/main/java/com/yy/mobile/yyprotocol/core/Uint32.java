/*
 * Keeps the low 32 bits and reads them unsigned: new Uint32(-1) holds 4294967295, and the long
 * 2^32 + 5 becomes 5.
 */
package com.yy.mobile.yyprotocol.core;

public final class Uint32 extends ProtoInteger {

    public Uint32(int value) {
        super(value & 0xFFFFFFFFL);
    }

    public Uint32(long value) {
        super(value & 0xFFFFFFFFL);
    }

    /**
     * toUInt only calls the matching constructor.
     */
    public static Uint32 toUInt(int value) {
        return new Uint32(value);
    }

    public static Uint32 toUInt(long value) {
        return new Uint32(value);
    }
}
