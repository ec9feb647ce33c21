/*
 * Launches SharpGirlsHomeActivity, by class name, with the percent-decoded second path segment in
 * the "SHARP_HOME_URL" extra. An empty segment is logged as an error, and any exception is printed
 * rather than passed up.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.api.RouteArgs;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;

final class SharpHomeTask implements Runnable {
    final SharpHomeRoute route;
    final RouteArgs data;
    final Activity activity;

    SharpHomeTask(SharpHomeRoute route, RouteArgs data, Activity activity) {
        this.route = route;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Segment 1 is the text after "Girl/". If it is missing, get throws, and the catch
            // below handles it.
            String url = String.valueOf(data.uri.getPathSegments().get(1));
            if (!StringUtils2.isEmpty(url)) {
                // For example, a segment of "a%20b" is placed in the extra as "a b".
                url = Uri.decode(url);
                // The class is named by a string, so the compiler does not check it. If that
                // activity cannot be resolved, startActivity throws ActivityNotFoundException,
                // which reaches the catch below.
                Intent intent = new Intent().setClassName(activity, "com.yy.mobile.ui.sharpgirls.SharpGirlsHomeActivity");
                intent.putExtra("SHARP_HOME_URL", url);
                activity.startActivity(intent);
            } else {
                Logger2.error(this, "jsmith, goto1931GirlsHome url is NULL");
            }
        } catch (Exception e) {
            // Any failure only prints a stack trace: no activity starts and nothing is logged
            // through Logger2.
            e.printStackTrace();
        }
    }
}
