/*
 * Runs on the UI thread for RegisterRoute and opens SMS registration from the request's activity.
 * It reads no other part of the request.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * Handler on UI Thread.
 */
final class RegisterRunnable implements Runnable {
    final RegisterRoute route;
    final RouteRequest request;

    RegisterRunnable(RegisterRoute route, RouteRequest request) {
        this.route = route;
        this.request = request;
    }

    @Override
    public final void run() {
        ActivityNavigator.toSmsRegistrationFromActivity(request.activity);
    }
}
