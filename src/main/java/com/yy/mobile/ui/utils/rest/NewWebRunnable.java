/*
 * Runs on the UI thread for NewWebRoute. It pulls the page URL out of the second path segment,
 * decodes it and opens it as a web page, or logs when the segment is empty.
 */
package com.yy.mobile.ui.utils.rest;

import android.net.Uri;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

/**
 * Handler on UI Thread.
 */
final class NewWebRunnable implements Runnable {
    final NewWebRoute route;
    final RouteRequest request;

    NewWebRunnable(NewWebRoute route, RouteRequest request) {
        this.route = route;
        this.request = request;
    }

    @Override
    public final void run() {
        String url = request.uri.getPathSegments().get(1);
        if (!StringUtils2.isEmpty(url)) {
            url = Uri.decode(url);
            ActivityNavigator.openWebPage(request.activity, url);
        } else {
            Logger2.info(this, "devuser, jumpNewWeb url is NULL");
        }
    }
}
