/*
 * Defines the three states the connectivity core reports; any connected network other than wifi
 * counts as mobile.
 */
package com.garvato.core.utils;

/**
 * Watches the network and tells IConnectivityClient clients when the connection changes.
 */
public interface IConnectivityCore extends ConnectivityCore {

    enum ConnectivityState {
        NetworkUnavailable, ConnectedViaWifi, ConnectedViaMobile
    }
}
