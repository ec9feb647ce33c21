/*
 * Passes getCore straight through to CoreManager.getCore, adding nothing.
 */
package com.garvato.core;

/**
 * The core registry under the name some callers use.
 */
public final class StatsReporter {
    public static <T> T getCore(Class<T> cls) {
        return CoreManager.getCore(cls);
    }
}
