/*
 * Writes a map or a collection through Pack.push; both map names make the identical call, so they
 * produce the same bytes.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class PackHelper {

    /**
     * No instances; only the static forwards are used.
     */
    private PackHelper() {
    }

    public static void marshalStringMap(Pack p, Map<?, ?> m) { p.push(m); }

    public static void pushStringMap(Pack p, Map<?, ?> m) { p.push(m); }

    public static void marshalUint32Collection(Pack p, Collection<?> c) { p.push(c); }
}
