/*
 * Retry step keyed on owner.mode: when mode is not 3, a run increments it and re-queries the flash
 * light; at 3 it cancels flashLightQueryTask instead.
 */
package com.garvato.core.noble;

import com.garvato.core.CoreManager2;

final class RetryPollTask implements Runnable {
    final NobleManager owner;

    RetryPollTask(NobleManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.mode == 3) {
            owner.handler.removeCallbacks(owner.flashLightQueryTask);
        } else {
            owner.mode += 1;
            owner.queryFlashLight(CoreManager2.getAuthCore().getUserId());
        }
    }
}
