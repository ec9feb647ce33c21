/*
 * Matches "Common" URIs with the path "FeedBack" under match code FeedBack. run takes the
 * RouteArgs from getArgs and posts a FeedBackTask carrying them on the activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class FeedBackRoute extends BaseApiRoute {
  final CommonRouteProvider provider;

  FeedBackRoute(CommonRouteProvider provider) {
    this.provider = provider;
  }

  @Override public final String getHost() {
    return "Common";
  }

  @Override public final String getPath() {
    return "FeedBack";
  }

  @Override public final ApiMathCode getMatchCode() {
    return ApiMathCode.FeedBack;
  }

  @Override
  public final void run() {
    // The cast assumes getArgs holds a RouteArgs; anything else throws ClassCastException and no
    // task is posted.
    final RouteArgs argsObj = (RouteArgs) getArgs();
    argsObj.activity.runOnUiThread(new FeedBackTask(this, argsObj));
  }
}
