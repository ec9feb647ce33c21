/*
 * Runs on the UI thread for LiveCenterInnerRoute. It takes the page index from the URI, looks up
 * that menu in ChannelStatsManager, and opens the matching live container or logs when there is
 * none.
 */
package com.yy.mobile.ui.utils.rest;

import com.garvato.core.CoreManager;
import com.garvato.core.live.ChannelStatsManager;
import com.garvato.core.live.gson.MenuInfo;
import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;
import com.yy.mobile.util.log.Logger2;

/**
 * Handler on UI Thread.
 */
final class LiveCenterInnerRunnable implements Runnable {
    final LiveCenterInnerRoute route;
    final RouteRequest request;

    LiveCenterInnerRunnable(LiveCenterInnerRoute route, RouteRequest request) {
        this.route = route;
        this.request = request;
    }

    @Override
    public final void run() {
        // For the path /Nav/New/5 the segments are ["Nav", "New", "5"], so index 2 yields "5".
        String mIndex = request.uri.getPathSegments().get(2);
        // A non-numeric segment throws NumberFormatException. Nothing here catches it, so it
        // surfaces on the UI thread.
        int index = Integer.valueOf(mIndex);
        MenuInfo menu = CoreManager.getCore(ChannelStatsManager.class).getMenuInfo(index);
        // A null menu means no entry exists for this index. The request is only logged and no page
        // opens.
        if (menu != null) {
            ActivityNavigator.openOtherLiveContainer(request.activity, index, menu);
        } else {
            Logger2.info(this, "devuser, no menuinfo to help jump page");
        }
    }
}
