/*
 * Only writing lives here: each method hands its container to Pack.push, which writes a Uint32
 * count and then each element through pushValue.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class ContainerMarshaller {

    private ContainerMarshaller() {
    }

    public static void marshal(Pack p, Map<?, ?> m) { p.push(m); }

    public static void marshal(Pack p, Collection<?> c) { p.push(c); }
}
