/*
 * Opens a web page through ActivityNavigator.openWebPage, taking the address from the fourth path
 * segment of "Features/<n>/Url/<url>" and percent-decoding it when it is non-empty.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.StringUtils2;

import java.util.List;

final class WebFeaturesTask implements Runnable {
  final WebFeaturesRoute route;
  final Uri uri;
  final Activity activity;

  WebFeaturesTask(WebFeaturesRoute route, Uri uri, Activity activity) {
    this.route = route;
    this.uri = uri;
    this.activity = activity;
  }

  @Override public final void run() {
    List<String> items = this.uri.getPathSegments();
    // Segment 1 must parse as an int, otherwise NumberFormatException is thrown and no page opens.
    // A path with fewer than four segments throws IndexOutOfBoundsException.
    final int featureUrl = Integer.valueOf(items.get(1));
    String url = String.valueOf(items.get(3));
    if (!StringUtils2.isEmpty(url)) {
      // For example, a segment of "a%2Fb" becomes "a/b". An empty segment skips decoding and is
      // still passed to openWebPage.
      url = Uri.decode(url);
    }
    ActivityNavigator.openWebPage(activity, url);
  }
}
