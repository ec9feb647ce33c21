/*
 * A Pack cursor; both constructors simply pass through to Pack's own.
 */
package com.yy.mobile.yyprotocol.core;

/** A name of the one codec cursor, Pack. */
public class ProtocolReader extends Pack {

    public ProtocolReader() {
    }

    public ProtocolReader(byte[] bytes) {
        super(bytes);
    }
}
