package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.api.RouteArgs;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.Tab;

import java.util.ArrayList;

import org.json.JSONArray;

final class SharpTabsTask implements Runnable {
    final SharpTabsRoute route;
    final RouteArgs data;
    final Activity activity;

    SharpTabsTask(SharpTabsRoute route, RouteArgs data, Activity activity) {
        this.route = route;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Uri uri = data.uri;
            // Segment 1 is the text after "Tabs/". If it is missing, get throws, and the catch
            // below logs it.
            String url = String.valueOf(uri.getPathSegments().get(1));
            if (StringUtils2.isEmpty(url)) {
                Logger2.error(this, "jsmith, url = NULL");
            } else {
                url = Uri.decode(url);
                // new JSONArray rejects text that is not a JSON array with JSONException before
                // any Tab parsing. The cast assumes parseJsonList returns an ArrayList. For
                // example, "%5B%5D" decodes to "[]" and gives an empty list.
                ArrayList<Tab> tabList = (ArrayList<Tab>) JsonUtils.parseJsonList(new JSONArray(url).toString(), Tab.class);
                Intent intent = new Intent().setClassName(activity, "com.yy.mobile.ui.sharpgirls.SharpGirlsTabsActivity");
                // putParcelableArrayListExtra only accepts a list whose element type is
                // Parcelable, so Tab has to stay Parcelable for this line to compile.
                intent.putParcelableArrayListExtra("SHARP_TABS", tabList);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Every failure ends here with its message logged: a missing segment, bad JSON, a
            // failed cast or an unresolved activity.
            Logger2.error(this, "jsmith, GOTO_1931_TABS call e = " + e);
        }
    }
}
