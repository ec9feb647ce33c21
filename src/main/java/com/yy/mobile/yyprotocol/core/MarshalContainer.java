/*
 * All five methods forward to Pack.push, and despite their names none checks key, value or item
 * types. marshalColUint32, for example, writes whatever the collection holds, and an element with
 * no wire form throws IllegalArgumentException.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class MarshalContainer {

    private MarshalContainer() {
    }

    public static void marshalMapStringString(Pack p, Map<?, ?> m) { p.push(m); }

    public static void marshalMap(Pack p, Map<?, ?> m) { p.push(m); }

    public static void marshalStringMap(Pack p, Map<?, ?> m) { p.push(m); }

    public static void marshalColUint32(Pack p, Collection<?> c) { p.push(c); }

    public static void marshalList(Pack p, Collection<?> c) { p.push(c); }
}
