/*
 * On any broadcast it receives, logs the owner's SIM state and sends the currently cached monthly
 * traffic info to clients again. It does this without querying the server or touching the dirty
 * flag.
 */
package com.garvato.core.operatorcus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.util.log.Logger2;

final class SimStateReceiver extends BroadcastReceiver {
    final OperatorCustomizationImpl owner;

    SimStateReceiver(OperatorCustomizationImpl customizationImpl) {
        owner = customizationImpl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger2.info(OperatorCustomizationImpl.Debug_prefix, "mSimStateListener onReceive, getSimState = " + owner.getSimState());
        owner.notifyClients(IOperatorCustomizationClient.class, "onRequestMonthlyTrafficInfo", owner.getMonthlyTrafficInformation());
    }
}
