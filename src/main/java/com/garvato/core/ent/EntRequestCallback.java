/*
 * Default failure callback for ent requests: it passes each failure to every IEntClient, and a
 * subclass can override onError to handle failures itself.
 */
package com.garvato.core.ent;

import com.garvato.core.CoreManager2;
import com.garvato.core.ent.protos.EntMessage;

/**
 * Told when a request can't go out. This one passes it on to the IEntClient clients.
 */
public class EntRequestCallback {
    public void onError(EntMessage request, EntError error) {
        // Calls the clients' onError with the request that failed and its error.
        CoreManager2.notifyClients(IEntClient.class, "onError", request, error);
    }
}
