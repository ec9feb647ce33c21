/*
 * Keeps the low 16 bits of an int: 70000 becomes 4464, and -1 becomes 65535.
 */
package com.yy.mobile.yyprotocol.core;

public final class Uint16 extends ProtoInteger {

    public Uint16(int value) {
        super(value & 0xFFFFL);
    }
}
