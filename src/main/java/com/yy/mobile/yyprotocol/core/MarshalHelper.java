/*
 * The two writers forward to Pack.push. unmarshalStringMap reads the count and that many String
 * key and value pairs into the caller's map, keeping entries already there.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class MarshalHelper {

    private MarshalHelper() {
    }

    public static void marshalMap(Pack p, Map<?, ?> m) { p.push(m); }

    public static void marshalStringMap(Pack p, Map<?, ?> m) { p.push(m); }

    public static void unmarshalStringMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }
}
