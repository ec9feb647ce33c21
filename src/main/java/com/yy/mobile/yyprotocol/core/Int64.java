/*
 * A signed 64-bit protocol integer. Pack writes it as 8 little-endian bytes and popInt64 reads it
 * back.
 */
package com.yy.mobile.yyprotocol.core;

public final class Int64 extends ProtoInteger {

    public Int64(long value) {
        super(value);
    }
}
