/*
 * Routes a URI whose host is "Channel" and whose path is a single segment to the channel-join
 * action. run takes the activity and URI from the route's RouteArgs and posts a JoinChannelTask on
 * that activity's UI thread, where the segment is parsed and navigation happens.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class ChannelJoinRoute extends BaseApiRoute {

  final MiscRouteProvider provider;

  ChannelJoinRoute(MiscRouteProvider provider) {
    this.provider = provider;
  }

  @Override public final String getHost() {
    return "Channel";
  }

  @Override public final String getPath() {
    return "#";
  }

  @Override public final ApiMathCode getMatchCode() {
    return ApiMathCode.JoinChannel;
  }

  @Override
  public final void run() {
    // The cast assumes getArgs holds a RouteArgs; anything else throws ClassCastException before a
    // task is posted.
    final RouteArgs argsObj = (RouteArgs) getArgs();
    final Activity activity = argsObj.activity;
    final Uri uri = argsObj.uri;
    // runOnUiThread runs the task at once when called on the UI thread, otherwise it queues it
    // there.
    activity.runOnUiThread(new JoinChannelTask(this, uri, activity));
  }
}
