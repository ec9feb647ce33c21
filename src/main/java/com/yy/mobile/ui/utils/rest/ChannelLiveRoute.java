/*
 * Routes "Channel" URIs with the path "Live/#/#" under match code JoinSubChannel. run posts a
 * ChannelLiveTask on the activity's UI thread, and that task reads the two numbers from the path
 * and opens the channel.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class ChannelLiveRoute extends BaseApiRoute {
  final MiscRouteProvider provider;

  ChannelLiveRoute(MiscRouteProvider provider) {
    this.provider = provider;
  }

  @Override public final String getHost() {
    return "Channel";
  }

  @Override public final String getPath() {
    return "Live/#/#";
  }

  @Override public final ApiMathCode getMatchCode() {
    return ApiMathCode.JoinSubChannel;
  }

  @Override
  public final void run() {
    // The cast assumes getArgs holds a RouteArgs; anything else throws ClassCastException before a
    // task is posted.
    final RouteArgs argsObj = (RouteArgs) getArgs();
    final Activity activity = argsObj.activity;
    final Uri uri = argsObj.uri;
    activity.runOnUiThread(new ChannelLiveTask(this, uri, activity));
  }
}
