/*
 * Adds static writeMap and writeList, which write into the Pack passed in, not into this instance.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** A name of the one codec cursor, Pack. */
public class Marshaller extends Pack {

    /**
     * Pack.as builds Marshaller views through this public no-arg constructor, which starts an
     * empty growable buffer.
     */
    public Marshaller() {
    }

    public Marshaller(byte[] bytes) {
        super(bytes);
    }

    public static void writeMap(Pack p, Map<?, ?> m) {
        p.push(m);
    }

    public static void writeList(Pack p, Collection<?> c) {
        p.push(c);
    }
}
