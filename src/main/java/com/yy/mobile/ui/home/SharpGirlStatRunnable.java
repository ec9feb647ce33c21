/*
 * Runnable that, each time it runs, asks the ISharpGirlCore from CoreManager to query the
 * new-message count.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.CoreManager;
import com.garvato.core.sharpgirl.ISharpGirlCore;

final class SharpGirlStatRunnable implements Runnable {
    final MainActivity activity;

    SharpGirlStatRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CoreManager.getCore(ISharpGirlCore.class).queryNewMessageCount();
    }
}
