/*
 * Reads String-to-String maps, one at a time or as a collection of them, through Pack;
 * unmarshalMap and unmarshalStringMap make the same popMap call.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class UnmarshalHelper {

    private UnmarshalHelper() {
    }

    public static void unmarshalMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }

    /**
     * One key class and one value class serve every map in the collection.
     */
    public static void unmarshalMapList(Pack p, Collection<Map<String, String>> c) { p.popMapList(c, String.class, String.class); }

    public static void unmarshalStringMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }
}
