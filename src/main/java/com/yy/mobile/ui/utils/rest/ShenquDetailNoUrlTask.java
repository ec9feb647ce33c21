package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquDetailNoUrlTask implements Runnable {
  final ShenquDetailNoUrlRoute route;
  final Uri uri;
  final Boolean noMainFlag;
  final Activity activity;

  ShenquDetailNoUrlTask(ShenquDetailNoUrlRoute route, Uri uri, Boolean noMainFlag, Activity act) {
    this.route = route;
    this.uri = uri;
    this.noMainFlag = noMainFlag;
    this.activity = act;
  }

  @Override public final void run() {
    // A URI with no segment after "Detail" throws IndexOutOfBoundsException, which nothing here
    // catches.
    String videoUrl = uri.getPathSegments().get(1);
    if (!StringUtils2.isEmpty(videoUrl)) {
      try {
        // Unboxing a null noMainFlag throws NullPointerException. The handler below only catches
        // NumberFormatException, so that exception is not caught here.
        if (noMainFlag) {
          // The parsed id is not used further.
          Long.parseLong(videoUrl);
        } else {
          // For example, "Detail/1001" with the flag false calls requestDetail(1001). "Detail/x1"
          // fails to parse, so the error is logged and no request is made.
          CoreManager.getCore(ShenquCore.class).requestDetail(Long.parseLong(videoUrl));
        }
      } catch (NumberFormatException e) {
        Logger2.error(this, "shenquId is not numeric");
      }
    } else {
      Logger2.error(this, "jsmith, videoUrl is NULL");
    }
  }
}
