/*
 * Reads maps and lists from the cursor by forwarding to Pack.popMap, popList or popMapList, with
 * the key, value or element classes that each method's name spells out. Several names make
 * identical calls: the two String maps, the two Uint32-to-String maps and the two generic lists.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class UnmarshalContainer {

    private UnmarshalContainer() {
    }

    public static void unmarshalMapStringString(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }

    public static void unmarshalStringMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }

    public static void unmarshalMapUint32Uint32(Pack p, Map<Uint32, Uint32> m) { p.popMap(m, Uint32.class, Uint32.class); }

    public static void unmarshalColMapUint32String(Pack p, Collection<Map<Uint32, String>> c) { p.popMapList(c, Uint32.class, String.class); }

    public static void unmarshalMapStringUint32(Pack p, Map<String, Uint32> m) { p.popMap(m, String.class, Uint32.class); }

    /**
     * The caller's Class<T> is all that tells Pack the element type, so it must match the element
     * type of c.
     */
    public static <T> void unmarshalList(Pack p, Collection<T> c, Class<T> type) { p.popList(c, type); }

    public static void unmarshalMapUint32String(Pack p, Map<Uint32, String> m) { p.popMap(m, Uint32.class, String.class); }

    public static <T> void unmarshalColMarshallable(Pack p, Collection<T> c, Class<T> type) { p.popList(c, type); }

    public static void unmarshalUint32KeyMap(Pack p, Map<Uint32, String> m) { p.popMap(m, Uint32.class, String.class); }
}
