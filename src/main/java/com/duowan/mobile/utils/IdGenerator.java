/*
 * Hands out consecutive longs: the first call returns the clock reading taken at class load, the
 * next one that plus one.
 */
package com.duowan.mobile.utils;

import java.util.concurrent.atomic.AtomicLong;

/** Ids unique within the process, counting up from the start time in milliseconds. */
public class IdGenerator {
    private static final AtomicLong next = new AtomicLong(System.currentTimeMillis());

    public static long nextId() {
        // getAndIncrement is atomic, so two threads never get the same value.
        return next.getAndIncrement();
    }
}
