/*
 * Checks a "Detail/<id>/<url>" path: segment 1 is the id and segment 2 the encoded video URL. A
 * non-empty URL is decoded and the id is checked to parse as a long, with a non-numeric id logged
 * as an error. An empty URL segment is logged instead.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

import java.util.List;

final class ShenquDetailTask implements Runnable {
  final ShenquDetailRoute route;
  final Uri uri;
  final Activity activity;

  ShenquDetailTask(ShenquDetailRoute route, Uri uri, Activity activity) {
    this.route = route;
    this.uri = uri;
    this.activity = activity;
  }

  @Override public final void run() {
    List<String> items = this.uri.getPathSegments();
    String shenquId = items.get(1);
    // Fewer than three path segments throws IndexOutOfBoundsException here, which is not caught.
    String videoUrl = items.get(2);

    if (!StringUtils2.isEmpty(videoUrl)) {
      // The decoded URL and the parsed id are not used further.
      Uri.decode(videoUrl);
      try {
        // For example, "Detail/42/a%20b" parses 42, while "Detail/abc/a%20b" logs the non-numeric
        // error.
        Long.parseLong(shenquId);
      } catch (NumberFormatException e) {
        Logger2.error(this, "shenquId is not numeric");
      }
    } else {
      Logger2.error(this, "jsmith, videoUrl is NULL");
    }
  }
}
