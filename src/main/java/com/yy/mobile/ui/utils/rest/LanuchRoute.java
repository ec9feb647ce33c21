/*
 * Matches "Discovery" URIs with the path "Lanuch" under match code LanuchWakang. run writes an
 * info entry under the tag "MsgManager" and calls getArgs, discarding the result; it posts no task
 * to the UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.util.log.Logger2;

final class LanuchRoute extends BaseApiRoute {
    final DiscoveryRouteProvider provider;

    LanuchRoute(DiscoveryRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "Discovery";
    }

    @Override
    public final String getPath() {
        return "Lanuch";
    }

    @Override
    public final ApiMathCode getMatchCode() {
        return ApiMathCode.LanuchWakang;
    }

    @Override
    public final void run() {
        // This logs from the thread that called run, since nothing here moves the work onto the UI
        // thread.
        Logger2.info("MsgManager", "启动挖矿嗲吗");
        getArgs();
    }
}
