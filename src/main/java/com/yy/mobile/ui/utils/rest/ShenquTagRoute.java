package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;
import com.yy.mobile.util.log.Logger2;

final class ShenquTagRoute extends BaseApiRoute {
  final ShenquRouteProvider provider;

  ShenquTagRoute(ShenquRouteProvider provider) {
    this.provider = provider;
  }

  @Override public final String getHost() {
    return "Shenqu";
  }

  @Override public final String getPath() {
    return "Tag/*";
  }

  @Override public final ApiMathCode getMatchCode() {
    return ApiMathCode.SHENQU_TAG;
  }

  @Override
  public final void run() {
    final RouteArgs argsObj = (RouteArgs) getArgs();
    final Activity activity = argsObj.activity;
    final Uri uri = argsObj.uri;
    // A non-Boolean extra throws ClassCastException before anything is logged or posted; a null
    // extra passes and is logged as "null".
    final Boolean junmpMain = (Boolean) argsObj.extra;
    Logger2.info("ShenquApiList", "gotoShenquTag--run()-->uri=" + uri + ", junmpMain=" + junmpMain);

    // The task receives no URI, activity or flag, so anything it needs has to be reached through
    // the route.
    activity.runOnUiThread(new ShenquTagTask(this));
  }
}
