/*
 * Reads a collection of maps keyed by Uint32 with String values, handing both classes to
 * Pack.popMapList.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class ProtoMarshaller {

    private ProtoMarshaller() {
    }

    public static void unmarshalMapList(Pack p, Collection<Map<Uint32, String>> c) { p.popMapList(c, Uint32.class, String.class); }
}
