/*
 * Reads a String-to-String map under three names that all make the same Pack.popMap call. It also
 * reads a list of any element type, whose class the caller passes to Pack.popList.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class UnmarshalUtils {

    private UnmarshalUtils() {
    }

    public static void readStringMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }

    public static void readMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }

    public static <T> void readList(Pack p, Collection<T> c, Class<T> type) { p.popList(c, type); }

    public static void unmarshalStringMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }
}
