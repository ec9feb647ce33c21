/*
 * Reads containers through Pack. The classes passed along tell Pack the key, value or element
 * type, so a Uint32 list and a String map use the same pop methods.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class ProtoReadHelper {

    private ProtoReadHelper() {
    }

    public static void readStringMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }

    public static void readMapList(Pack p, Collection<Map<String, String>> c) { p.popMapList(c, String.class, String.class); }

    public static void readUint32List(Pack p, Collection<Uint32> c) { p.popList(c, Uint32.class); }

    /**
     * Keys are Uint32, so look them up with a Uint32 object.
     */
    public static void readUint32Map(Pack p, Map<Uint32, Uint32> m) { p.popMap(m, Uint32.class, Uint32.class); }
}
