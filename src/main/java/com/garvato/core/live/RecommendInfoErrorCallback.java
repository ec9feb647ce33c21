/*
 * Turns a failed recommendation request into an onGetRecommendInfos call with no list, so clients
 * still get an answer.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class RecommendInfoErrorCallback implements ErrorListener {
    final LiveDataImpl liveData;

    RecommendInfoErrorCallback(LiveDataImpl liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        // The failure shape of RecommendInfoCallback: a null list with refresh false.
        liveData.notifyClients(IAnchorClient.class, "onGetRecommendInfos", null, false);
    }
}
