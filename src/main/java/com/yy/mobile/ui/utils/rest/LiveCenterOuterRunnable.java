/*
 * Runs on the UI thread for LiveCenterOuterRoute. It parses the menu index from the URI and opens
 * the main menu at that index.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * Handler on UI Thread.
 */
final class LiveCenterOuterRunnable implements Runnable {
    final LiveCenterOuterRoute route;
    final RouteRequest request;

    LiveCenterOuterRunnable(LiveCenterOuterRoute route, RouteRequest request) {
        this.route = route;
        this.request = request;
    }

    @Override
    public final void run() {
        // For /Nav/3 the segments are ["Nav", "3"], so index 1 yields "3".
        String mIndex = request.uri.getPathSegments().get(1);
        // A non-numeric value throws NumberFormatException here, uncaught.
        int index = Integer.valueOf(mIndex);
        ActivityNavigator.toMainMenu(request.activity, index);
    }
}
