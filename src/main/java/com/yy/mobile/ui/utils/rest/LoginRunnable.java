/*
 * Runs on the UI thread for LoginRoute. It chooses between the plain login screen and the login
 * load page, based on the data the route captured.
 */
package com.yy.mobile.ui.utils.rest;

import android.content.Context;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * Handler on UI Thread.
 */
final class LoginRunnable implements Runnable {
    /**
     * Despite its name, this field holds the LoginRoute. Its own provider field leads to the
     * LoginRouteProvider.
     */
    final LoginRoute provider;
    final Object result;
    final RouteRequest request;

    LoginRunnable(LoginRoute provider, Object result, RouteRequest request) {
        this.provider = provider;
        this.result = result;
        this.request = request;
    }

    @Override
    public final void run() {
        Object r = result;
        // Only a Boolean true result leads to the login load page.
        if (r == null || !(r instanceof Boolean) || !((Boolean) r)) {
            // null, any non-Boolean value and Boolean false all land here. For example, a String
            // "true" still opens the plain login screen.
            ActivityNavigator.toLogin((Context) request.activity);
        } else {
            LoginRouteProvider provider = this.provider.provider;
            ActivityNavigator.openLoginLoad(request.activity);
        }
    }
}
