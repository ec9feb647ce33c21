/*
 * Runs on any request failure for loadPage. It reports onRefreshList with code -1 and no result
 * through ConnectivityCore, the same signal the success path sends for an empty body.
 */
package com.garvato.core.hotgirl;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.garvato.core.CoreManager2;
import com.garvato.core.utils.ConnectivityCore;

final class HotGirlListErrorListener implements ErrorListener {
    final HotGirlCoreImpl owner;

    HotGirlListErrorListener(HotGirlCoreImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        CoreManager2.getCore(ConnectivityCore.class).notifyClients(IHotGirlClient.class,
                "onRefreshList", -1, null);
    }
}
