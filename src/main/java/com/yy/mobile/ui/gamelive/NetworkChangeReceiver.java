/*
 * Waits for connectivity to return, then unregisters itself and reloads the PullList with
 * ReplaceAll, so it reacts at most once per registration.
 */
package com.yy.mobile.ui.gamelive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.util.log.Logger2;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final PullList list;

    NetworkChangeReceiver(PullList pullList) {
        this.list = pullList;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra counts as connected, while broadcasts that report no connectivity are
        // ignored and the receiver stays registered.
        Boolean connectivity = !intent.getBooleanExtra("noConnectivity", false);
        if (connectivity) {
            try {
                // Unregistering first stops a later broadcast from causing a second reload, and
                // any failure is logged and not rethrown.
                context.unregisterReceiver(this);
                list.requestData(PullList.RefreshType.ReplaceAll);
            } catch (Throwable e) {
                Logger2.error(this, e);
            }
        }
    }
}
