/*
 * Forwards the class, method name and arguments to CoreManager2.notifyClients unchanged; the class
 * holds no state.
 */
package com.garvato.core;

/**
 * CoreManager2.notifyClients under the name some callers use.
 */
public final class ClientNotifier {
    public static void notifyClients(Class<? extends ICoreClient> cls, String methodName, Object... args) {
        CoreManager2.notifyClients(cls, methodName, args);
    }
}
