/*
 * Runnable that ImMessageRoute posts to the activity's UI thread. It carries the route and the
 * RouteRequest the route was running.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * Handler on UI Thread.
 */
final class ImMessageRunnable implements Runnable {
    final ImMessageRoute route;
    final RouteRequest request;

    ImMessageRunnable(ImMessageRoute route, RouteRequest request) {
        this.route = route;
        this.request = request;
    }

    @Override
    public final void run() {
        Activity activity = request.activity;
        ImMessageRoute route = this.route;
    }
}
