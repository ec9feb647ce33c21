/*
 * Keeps all 64 bits but prints them unsigned: Uint64(-1) prints 18446744073709551615, while
 * longValue still returns -1.
 */
package com.yy.mobile.yyprotocol.core;

public final class Uint64 extends ProtoInteger {

    public Uint64(long value) {
        super(value);
    }

    public static Uint64 toUInt(long value) {
        return new Uint64(value);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
