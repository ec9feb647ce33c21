/*
 * Both methods are the same call and accept any map, not only string maps, because Pack.push
 * dispatches each key and value by its runtime type.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Map;

/** Container helpers under one of their names; the work is done by Pack (see its wire layout). */
public final class Marshal {

    private Marshal() {
    }

    public static void packStringMap(Pack p, Map<?, ?> m) { p.push(m); }

    public static void pushStringMap(Pack p, Map<?, ?> m) { p.push(m); }
}
