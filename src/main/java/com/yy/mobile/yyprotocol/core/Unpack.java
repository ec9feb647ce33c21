/*
 * A Pack cursor; the constructors pass straight to Pack's own.
 */
package com.yy.mobile.yyprotocol.core;

/** A name of the one codec cursor, Pack. */
public class Unpack extends Pack {

    public Unpack() {
    }

    public Unpack(byte[] bytes) {
        super(bytes);
    }
}
