/*
 * Runnable that asks for the balance. It reads the user id when it runs and does nothing while the
 * fragment's payClient is null.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.CoreManager2;

/**
 * Asks the red-diamond balance; the answer comes to onQueryRedDiamondAmount.
 */
final class BalanceQueryRunnable implements Runnable {
    final ProfileFragment fragment;

    BalanceQueryRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.payClient != null) {
            fragment.payClient.queryRedDiamondAmount(CoreManager2.getAuthCore().getUserId());
        }
    }
}
