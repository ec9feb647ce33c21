/*
 * A Runnable posted by DiscoveryTabRoute on the UI thread. It keeps the route and its RouteArgs,
 * and reads the activity from those args.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class DiscoveryTabTask implements Runnable {
    final DiscoveryTabRoute route;
    final RouteArgs data;

    DiscoveryTabTask(DiscoveryTabRoute route, RouteArgs data) {
        this.route = route;
        this.data = data;
    }

    @Override
    public final void run() {
        Activity activity = data.activity;
    }
}
