/*
 * Self-rescheduling countdown on the owner's handler, keyed on flashLightCountdown: above 30 it
 * ticks every 30 s, and at exactly 30 it fires the final hook and hands off to refreshTask after 5
 * s.
 */
package com.garvato.core.noble;

final class NobleCountdownTask implements Runnable {
    final NobleManager owner;

    NobleCountdownTask(NobleManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.flashLightCountdown - 30L < 0L) {
            owner.handler.postDelayed(this, owner.flashLightCountdown);
        } else if (owner.flashLightCountdown > 30L) {
            owner.onFlashLightCountdownTick();
            owner.handler.postDelayed(this, 30000L);
        } else {
            owner.onFlashLightCountdownFinal();
            owner.handler.removeCallbacks(this);
            owner.handler.postDelayed(owner.refreshTask, 5000L);
        }
    }
}
