/*
 * Opens channel access for the numeric id in the first path segment of the route URI. It passes 0
 * as the second id and the fixed tag "90002" to ActivityNavigator.openChannelAccess.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.ActivityNavigator;

import java.util.List;

final class JoinChannelTask implements Runnable {
  final ChannelJoinRoute dispatcher;
  final Uri uri;
  final Activity activity;

  JoinChannelTask(ChannelJoinRoute dispatcher, Uri uri, Activity activity) {
    this.dispatcher = dispatcher;
    this.uri = uri;
    this.activity = activity;
  }

  @Override public final void run() {
    List<String> items = uri.getPathSegments();
    String subId = items.get(0);
    // A segment of "789" gives subid 789. Non-numeric text throws NumberFormatException, and a URI
    // with no segments throws IndexOutOfBoundsException; neither is caught here.
    long subid = Long.valueOf(subId);
    ActivityNavigator.openChannelAccess(activity, subid, 0L, "90002");
  }
}
