/*
 * Tracks the device's connectivity and notifies IConnectivityClient clients only when a system
 * connectivity broadcast leaves the state different from the stored one. The state is computed the
 * same way at start and on every broadcast, so clients always receive a pair of values from
 * currentState.
 */
package com.garvato.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvato.core.BaseCore;
import com.yy.mobile.util.log.Logger2;

/**
 * Follows the system's connectivity broadcasts and tells IConnectivityClient clients the previous
 * and the new state whenever the state changes.
 */
public class ConnectivityCoreImpl extends BaseCore implements IConnectivityCore {
    /**
     * Replaced on each broadcast and compared by identity, which works because the values are enum
     * constants.
     */
    private ConnectivityState state;

    public ConnectivityCoreImpl() {
        // Read before the receiver is registered, so the first broadcast is compared against this
        // startup value.
        state = currentState();
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeps the old value so clients get both states; a broadcast that leaves the
                // state as it was sends nothing.
                ConnectivityState previous = state;
                state = currentState();
                if (state != previous) {
                    Logger2.info("ConnectivityCore", "connectivity " + previous + " -> " + state);
                    notifyClients(IConnectivityClient.class, "onConnectivityChange", previous, state);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private ConnectivityState currentState() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, and a network that exists but is not connected all
        // count as NetworkUnavailable.
        if (info == null || !info.isConnected()) {
            return ConnectivityState.NetworkUnavailable;
        }
        // Every connected type other than wifi, ethernet included, is reported as
        // ConnectedViaMobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectivityState.ConnectedViaWifi : ConnectivityState.ConnectedViaMobile;
    }
}
