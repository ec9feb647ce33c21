/*
 * Lets any core forward a call to its clients, named by the client interface, the method name and
 * the arguments passed on.
 */
package com.garvato.core.utils;

import com.garvato.core.ICoreClient;
import com.garvato.core.ICoreModule;

/**
 * Anything that tells clients: every core (BaseCore) is one, so getCore(ClientNotifier.class)
 * gives a core whose notifyClients goes to CoreManager2.
 */
public interface ClientNotifier extends ICoreModule {
    void notifyClients(Class<? extends ICoreClient> cls, String methodName, Object... args);
}
