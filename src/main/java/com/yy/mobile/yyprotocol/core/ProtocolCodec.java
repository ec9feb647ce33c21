/*
 * Reads a String-to-String map by calling Pack.popMap with String as both key and value class.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class ProtocolCodec {

    private ProtocolCodec() {
    }

    public static void decode(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }
}
