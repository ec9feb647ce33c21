/*
 * getCore goes through CoreManager's registry and getEntCore through CoreManager2; neither caches
 * anything here.
 */
package com.garvato.core;

import com.garvato.core.ent.EntCore;

/**
 * The core registry under the name some callers use.
 */
public final class CoreUtils {
    public static <T> T getCore(Class<T> cls) {
        return CoreManager.getCore(cls);
    }

    public static EntCore getEntCore() {
        return CoreManager2.getEntCore();
    }
}
