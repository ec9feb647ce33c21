/*
 * A Pack cursor that carries two static readers; these take any Pack, not only an Unmarshaller,
 * and forward to popMap with String types or to popList.
 */
package com.yy.mobile.yyprotocol.core;

import java.util.Collection;
import java.util.Map;

/** A name of the one codec cursor, Pack. */
public class Unmarshaller extends Pack {

    public Unmarshaller() {
    }

    public Unmarshaller(byte[] bytes) {
        super(bytes);
    }

    public static void readMap(Pack p, Map<String, String> m) {
        p.popMap(m, String.class, String.class);
    }

    public static <T> void readList(Pack p, Collection<T> c, Class<T> type) {
        p.popList(c, type);
    }
}
