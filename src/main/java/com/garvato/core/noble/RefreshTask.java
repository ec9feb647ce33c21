/*
 * Runnable that queries the growup card and then the flash light for the logged-in user, fetching
 * the user id afresh for each call.
 */
package com.garvato.core.noble;

import com.garvato.core.CoreManager2;

final class RefreshTask implements Runnable {
    final NobleManager owner;

    RefreshTask(NobleManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.queryNobleGrowupCard(CoreManager2.getAuthCore().getUserId());
        owner.queryFlashLight(CoreManager2.getAuthCore().getUserId());
    }
}
