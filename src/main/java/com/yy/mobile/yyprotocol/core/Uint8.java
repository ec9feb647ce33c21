/*
 * Keeps the low 8 bits of an int: 300 becomes 44, and -1 becomes 255.
 */
package com.yy.mobile.yyprotocol.core;

public final class Uint8 extends ProtoInteger {

    public Uint8(int value) {
        super(value & 0xFFL);
    }
}
