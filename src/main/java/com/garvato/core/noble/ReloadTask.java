/*
 * Runnable that re-queries only the flash light for the logged-in user, without the growup card
 * query.
 */
package com.garvato.core.noble;

import com.garvato.core.CoreManager2;

final class ReloadTask implements Runnable {
    final NobleManager owner;

    ReloadTask(NobleManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.queryFlashLight(CoreManager2.getAuthCore().getUserId());
    }
}
