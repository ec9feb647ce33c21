/*
 * Both callbacks come from HomeKeyWatcher's broadcast receiver, on the main thread.
 */
package com.garvato.core.pcu;

/**
 * Told when the user presses Home or opens the recent apps.
 */
public interface HomeKeyListener {
    void onHome();

    void onRecentApps();
}
