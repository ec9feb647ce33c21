/*
 * Listener for everything EntCoreImpl reports; its method names are the strings passed to
 * notifyClients there and in EntRequestCallback.
 */
package com.garvato.core.ent;

import com.garvato.core.ICoreClient;
import com.garvato.core.ent.protos.EntMessage;

/**
 * Gets every ent message that arrives (answers and broadcasts alike), the errors of requests, and
 * the changes of the service connection.
 */
public interface IEntClient extends ICoreClient {

    /**
     * INIT until the SDK's state event carries 1, then READY; any other value returns it to INIT.
     */
    enum SvcConnectState {
        STATE_INIT, STATE_READY
    }

    /**
     * Gets every decoded incoming message, whatever its service.
     */
    void onReceive(EntMessage message);

    /**
     * Reached through EntRequestCallback's default onError when a send fails.
     */
    void onError(EntMessage message, EntError error);

    /**
     * Called only when the state really changes, after any parked requests were sent.
     */
    void onSvcConnectChange(SvcConnectState state);
}
