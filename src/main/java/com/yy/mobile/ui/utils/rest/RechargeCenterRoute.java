/*
 * Matches "Common" URIs with the path "RechargeCenter" under match code CommonCenter. run passes
 * the RouteArgs from getArgs to a RechargeCenterTask posted on the activity's UI thread, and that
 * task opens the recharge screen.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class RechargeCenterRoute extends BaseApiRoute {
  final CommonRouteProvider provider;

  RechargeCenterRoute(CommonRouteProvider provider) {
    this.provider = provider;
  }

  @Override public final String getHost() {
    return "Common";
  }

  @Override public final String getPath() {
    return "RechargeCenter";
  }

  @Override public final ApiMathCode getMatchCode() {
    return ApiMathCode.CommonCenter;
  }

  @Override
  public final void run() {
    // The cast assumes getArgs holds a RouteArgs; anything else throws ClassCastException before a
    // task is posted.
    final RouteArgs argsObj = (RouteArgs) getArgs();
    argsObj.activity.runOnUiThread(new RechargeCenterTask(this, argsObj));
  }
}
