package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class ShenquDetailNoMainRoute extends BaseApiRoute {
  final ShenquRouteProvider provider;

  ShenquDetailNoMainRoute(ShenquRouteProvider provider) {
    this.provider = provider;
  }

  @Override public final String getHost() {
    return "Shenqu";
  }

  @Override public final String getPath() {
    return "DetailNoMain/*/*";
  }

  @Override public final ApiMathCode getMatchCode() {
    return ApiMathCode.SHENQU_DETAIL;
  }

  @Override
  public final void run() {
    final RouteArgs argsObj = (RouteArgs) getArgs();
    final Activity activity = argsObj.activity;
    final Uri uri = argsObj.uri;
    // The extra is kept as a plain Object, so unlike the sibling Shenqu routes no Boolean cast is
    // done and it cannot throw here.
    final Object junmpMain = argsObj.extra;

    // Only the URI and the activity reach the task; the extra stays in this method.
    activity.runOnUiThread(new ShenquDetailNoMainTask(this, uri, activity));
  }
}
