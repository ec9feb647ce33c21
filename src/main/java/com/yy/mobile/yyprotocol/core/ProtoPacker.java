/*
 * A Pack cursor; the constructors pass straight to Pack's own.
 */
package com.yy.mobile.yyprotocol.core;

/** A name of the one codec cursor, Pack. */
public class ProtoPacker extends Pack {

    public ProtoPacker() {
    }

    public ProtoPacker(byte[] bytes) {
        super(bytes);
    }
}
