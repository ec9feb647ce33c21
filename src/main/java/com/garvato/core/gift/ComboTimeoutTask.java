/*
 * Runnable that, when run, has the owning GiftCoreImpl send onComboTimeout to its IGiftClient
 * listeners.
 */
package com.garvato.core.gift;

final class ComboTimeoutTask implements Runnable {
    final GiftCoreImpl owner;


    ComboTimeoutTask(final GiftCoreImpl impl) {
        owner = impl;
    }

    @Override
    public final void run() {
        owner.notifyClients(IGiftClient.class, "onComboTimeout");
    }
}
