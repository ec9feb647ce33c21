/*
 * A mutable holder the caller fills before handleUri. BaseApiRoute copies its fields into
 * RouteArgs, with data becoming extra.
 */
package com.yy.mobile.ui.utils.rest.base;

import android.app.Activity;
import android.net.Uri;

/**
 * One link to route: the activity it came from, the link, and what the caller hands along.
 */
public class RouteRequest {
    public Activity activity;
    public Uri uri;
    public Object data;
}
