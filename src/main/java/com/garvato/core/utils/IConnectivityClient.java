/*
 * ConnectivityCoreImpl names onConnectivityChange as a string, so renaming this method stops
 * delivery.
 */
package com.garvato.core.utils;

import com.garvato.core.ICoreClient;

public interface IConnectivityClient extends ICoreClient {
    void onConnectivityChange(IConnectivityCore.ConnectivityState previousState, IConnectivityCore.ConnectivityState currentState);
}
