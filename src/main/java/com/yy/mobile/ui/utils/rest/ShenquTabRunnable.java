/*
 * Runnable that ShenquTabRoute posts to the activity's UI thread. It carries that route and the
 * RouteRequest being handled.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * Handler on UI Thread.
 */
final class ShenquTabRunnable implements Runnable {
    final ShenquTabRoute route;
    final RouteRequest request;

    ShenquTabRunnable(ShenquTabRoute route, RouteRequest request) {
        this.route = route;
        this.request = request;
    }

    @Override
    public final void run() {
        Activity activity = request.activity;
    }
}
