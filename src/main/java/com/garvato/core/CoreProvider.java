/*
 * Forwards each call to CoreManager2.getAuthCore, keeping nothing of its own.
 */
package com.garvato.core;

import com.garvato.core.auth.IAuthCore;

/**
 * The auth core under the name some callers use.
 */
public final class CoreProvider {
    public static IAuthCore getAuthCore() {
        return CoreManager2.getAuthCore();
    }
}
