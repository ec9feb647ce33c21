/*
 * Logs a failed nav list request. No client callback is made, and menuTabs keeps its contents.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

/**
 * The nav list failed: the clients keep the default home tab sent with the request.
 */
final class MenuInfoErrorCallback implements ErrorListener {
    final LiveDataImpl liveData;

    MenuInfoErrorCallback(LiveDataImpl liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Logger2.error(this, "request menu infos error = " + error);
    }
}
