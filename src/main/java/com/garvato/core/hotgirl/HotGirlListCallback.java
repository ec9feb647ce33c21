/*
 * Success callback for loadPage. An empty or null body is reported at once as onRefreshList(-1,
 * null). Otherwise parsing is posted to TaskScheduler with zero delay, so the JSON work runs there
 * rather than in this callback.
 */
package com.garvato.core.hotgirl;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.async.TaskScheduler;
import com.garvato.core.CoreManager2;
import com.garvato.core.utils.ConnectivityCore;

final class HotGirlListCallback implements ResponseListener {
    final HotGirlCoreImpl owner;

    HotGirlListCallback(HotGirlCoreImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Object response) {
        final String rsp = (String) response;

        if (StringUtils2.isEmpty(rsp)) {
            CoreManager2.getCore(ConnectivityCore.class).notifyClients(IHotGirlClient.class,
                    "onRefreshList", -1, null);
            return;
        }

        TaskScheduler.getInstance().postDelayed(new HotGirlListParser(this, rsp), 0L);
    }
}
