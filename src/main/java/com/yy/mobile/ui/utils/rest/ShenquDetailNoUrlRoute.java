package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class ShenquDetailNoUrlRoute extends BaseApiRoute {
  final ShenquRouteProvider provider;

  ShenquDetailNoUrlRoute(ShenquRouteProvider provider) {
    this.provider = provider;
  }

  @Override public final String getHost() {
    return "Shenqu";
  }

  @Override public final String getPath() {
    return "Detail/*";
  }

  @Override public final ApiMathCode getMatchCode() {
    return ApiMathCode.SHENQU_DETAIL_NO_URL;
  }

  @Override
  public final void run() {
    final RouteArgs argsObj = (RouteArgs) getArgs();
    final Activity activity = argsObj.activity;
    final Uri uri = argsObj.uri;
    // A non-Boolean extra throws ClassCastException here. A null extra passes the cast, but the
    // task later unboxes it, which throws NullPointerException.
    final Boolean toDetailPageFlag = (Boolean) argsObj.extra;

    // The flag travels to the task, where true skips the detail request and false makes it.
    activity.runOnUiThread(new ShenquDetailNoUrlTask(this, uri, toDetailPageFlag, activity));
  }
}
