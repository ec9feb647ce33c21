/*
 * Reads maps keyed by String or Uint32, and collections of Uint32-keyed maps, by forwarding to
 * Pack with the matching classes; the two String-map names make the same call.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class UnpackHelper {

    private UnpackHelper() {
    }

    public static void unmarshalStringMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }

    public static void popStringMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }

    /**
     * Keys come back as Uint32, whose equals needs the same class, so look them up with a Uint32
     * object, not an Integer.
     */
    public static void unmarshalUint32StringMap(Pack p, Map<Uint32, String> m) { p.popMap(m, Uint32.class, String.class); }

    public static void unmarshalUint32StringMapList(Pack p, Collection<Map<Uint32, String>> c) { p.popMapList(c, Uint32.class, String.class); }
}
