/*
 * Ends one NobleAnimationView display: it clears the running flag so the queue can show the next
 * view, drops any other pending post of itself and detaches the view.
 */
package com.yy.mobile.ui.channel.noble;

import com.yy.mobile.util.log.Logger2;

final class NobleHideRunnable implements Runnable {
    final NobleAnimationView view;
    NobleHideRunnable(NobleAnimationView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.running = false;
        this.view.handler.removeCallbacks(this);
        this.view.removeFromWindow();
        Logger2.info("noble_log", "isRunning=false");
    }
}
