/*
 * Writes a string map or a Uint32 list through Pack.push, which takes any map or collection; no
 * element classes are passed.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class ProtoWriteHelper {

    private ProtoWriteHelper() {
    }

    public static void writeStringMap(Pack p, Map<?, ?> m) { p.push(m); }

    public static void writeUint32List(Pack p, Collection<?> c) { p.push(c); }
}
