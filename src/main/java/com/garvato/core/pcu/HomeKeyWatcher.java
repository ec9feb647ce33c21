/*
 * Wraps a receiver for ACTION_CLOSE_SYSTEM_DIALOGS and maps its "reason" extra to HomeKeyListener
 * calls. register and unregister must be paired on the same Context; the listener can be swapped
 * at any time, since each broadcast reads it afresh.
 */
package com.garvato.core.pcu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its HomeKeyListener when the system closes its dialogs because Home or the recent apps
 * key was pressed.
 */
public class HomeKeyWatcher {
    private final Context context;
    private HomeKeyListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // Broadcasts with no listener set or no reason are dropped, as are reasons other than
            // "homekey" and "recentapps".
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHome();
            } else if (reason.equals("recentapps")) {
                listener.onRecentApps();
            }
        }
    };

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void register() {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered, so call this
     * once per register.
     */
    public void unregister() {
        context.unregisterReceiver(receiver);
    }
}
