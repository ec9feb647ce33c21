package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class WebFeaturesRoute extends BaseApiRoute {
  final WebRouteProvider provider;

  WebFeaturesRoute(WebRouteProvider provider) {
    this.provider = provider;
  }

  @Override public final String getHost() {
    return "Web";
  }

  @Override public final String getPath() {
    return "Features/#/Url/*";
  }

  @Override public final ApiMathCode getMatchCode() {
    return ApiMathCode.GoWebInNewWindow;
  }

  @Override
  public final void run() {
    // The cast assumes getArgs holds a RouteArgs; anything else throws ClassCastException before a
    // task is posted.
    final RouteArgs argsObj = (RouteArgs) getArgs();
    final Activity activity = argsObj.activity;
    final Uri uri = argsObj.uri;

    activity.runOnUiThread(new WebFeaturesTask(this, uri, activity));
  }
}
