/*
 * Both methods add to the caller's container after reading a Uint32 count, without clearing it.
 * The map is read as String keys and values, and the list items as the given class.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class ContainerUnmarshaller {

    private ContainerUnmarshaller() {
    }

    public static void unmarshalMap(Pack p, Map<String, String> m) { p.popMap(m, String.class, String.class); }

    public static <T> void unmarshalList(Pack p, Collection<T> c, Class<T> type) { p.popList(c, type); }
}
