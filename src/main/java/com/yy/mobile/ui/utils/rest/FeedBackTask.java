/*
 * A Runnable posted by FeedBackRoute on the UI thread. It reads the activity from the route's
 * RouteArgs and writes a debug log entry.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.api.RouteArgs;
import com.yy.mobile.util.log.Logger2;

final class FeedBackTask implements Runnable {

  final FeedBackRoute route;

  final RouteArgs data;

  FeedBackTask(FeedBackRoute route, RouteArgs data) {
    this.route = route;
    this.data = data;
  }

  @Override public final void run() {
    Activity context = data.activity;
    Logger2.debug(this, "tbrown toFeedBack");
  }
}
