/*
 * A Runnable posted by SharpGirlsHomeRoute on the UI thread; its run body is empty.
 */
package com.yy.mobile.ui.utils.rest;

final class SharpGirlsHomeTask implements Runnable {
    final SharpGirlsHomeRoute route;

    SharpGirlsHomeTask(SharpGirlsHomeRoute route) {
        this.route = route;
    }

    @Override
    public final void run() {
    }
}
