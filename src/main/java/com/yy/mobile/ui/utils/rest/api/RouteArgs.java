/*
 * Built anew by BaseApiRoute.getArgs. Its final fields keep the request's values even if the
 * request's fields change afterwards.
 */
package com.yy.mobile.ui.utils.rest.api;

import android.app.Activity;
import android.net.Uri;

/**
 * What an ApiRoute gets to run: the activity, the link, and the caller's extra value.
 */
public class RouteArgs {
    public final Activity activity;
    public final Uri uri;
    public final Object extra;

    public RouteArgs(Activity activity, Uri uri, Object extra) {
        this.activity = activity;
        this.uri = uri;
        this.extra = extra;
    }
}
