/*
 * Reports a failed home feed request through the same notifyHomeInfoFailed path that
 * HomeLiveCallback uses for a bad body, so clients see one failure shape.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class HomeLiveErrorCallback implements ErrorListener {
    final LiveDataImpl liveData;
    final int page;

    HomeLiveErrorCallback(LiveDataImpl liveData, int page) {
        this.liveData = liveData;
        this.page = page;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        LiveDataImpl.notifyHomeInfoFailed(page);
    }
}
