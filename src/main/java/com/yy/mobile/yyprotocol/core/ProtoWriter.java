/*
 * A Pack cursor; the constructors pass straight to Pack's own.
 */
package com.yy.mobile.yyprotocol.core;

/** A name of the one codec cursor, Pack. */
public class ProtoWriter extends Pack {

    public ProtoWriter() {
    }

    public ProtoWriter(byte[] bytes) {
        super(bytes);
    }
}
