/*
 * Forwards to CoreManager2.getAuthCore and keeps no reference of its own.
 */
package com.garvato.core;

import com.garvato.core.auth.IAuthCore;

/**
 * The auth core under the name some callers use.
 */
public final class AuthCore {
    public static IAuthCore getInstance() {
        return CoreManager2.getAuthCore();
    }
}
