/*
 * Opens channel access from a "Live/<n>/<m>" path. Segment 1 becomes the first id and segment 2
 * the second, and both go to ActivityNavigator.openChannelAccess with the fixed tag "12009".
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.ActivityNavigator;

import java.util.List;

final class ChannelLiveTask implements Runnable {
  final ChannelLiveRoute route;
  final Uri uri;
  final Activity activity;

  ChannelLiveTask(ChannelLiveRoute route, Uri uri, Activity activity) {
    this.route = route;
    this.uri = uri;
    this.activity = activity;
  }

  @Override public final void run() {
    List<String> items = uri.getPathSegments();
    String websubidStr = items.get(1);
    String inviteCode = items.get(2);
    // Neither failure is caught here: a path with fewer than three segments throws
    // IndexOutOfBoundsException, and non-numeric text throws NumberFormatException. For example,
    // Live/123/456 gives websubid 123 and subid 456.
    final long websubid = Long.valueOf(websubidStr);
    final long subid = Long.valueOf(inviteCode);
    ActivityNavigator.openChannelAccess(activity, websubid, subid, "12009");
  }
}
