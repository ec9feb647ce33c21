/*
 * Reads the first path segment of the route URI and percent-decodes it when it is non-empty, then
 * takes the activity from the route args.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.api.RouteArgs;
import com.yy.mobile.util.StringUtils2;

final class SharpGirlsTask implements Runnable {
    final SharpGirlsRoute route;
    final RouteArgs data;

    SharpGirlsTask(SharpGirlsRoute route, RouteArgs data) {
        this.route = route;
        this.data = data;
    }

    @Override
    public final void run() {
        Uri uri = data.uri;
        // String.valueOf never returns null: a null segment would become the text "null". get(0)
        // throws IndexOutOfBoundsException on a URI with no path segments.
        String url = String.valueOf(uri.getPathSegments().get(0));
        if (!StringUtils2.isEmpty(url)) {
            // Uri.decode turns percent escapes back into characters, so "a%20b" becomes "a b".
            url = Uri.decode(url);
        }
        Activity activity = data.activity;
    }
}
