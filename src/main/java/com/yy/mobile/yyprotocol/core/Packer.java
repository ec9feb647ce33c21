/*
 * A Pack cursor; the constructors pass straight to Pack's own.
 */
package com.yy.mobile.yyprotocol.core;

/** A name of the one codec cursor, Pack. */
public class Packer extends Pack {

    public Packer() {
    }

    public Packer(byte[] bytes) {
        super(bytes);
    }
}
