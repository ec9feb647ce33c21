/*
 * Turns any failed subscriptions request into the normal onGetSubscriptions callback with null and
 * 0, so ISubscriptionClient clients always hear back; the RequestError itself is dropped.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class SubscriptionsErrorCallback implements ErrorListener {
    final LiveDataImpl liveData;

    SubscriptionsErrorCallback(LiveDataImpl liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        liveData.notifyClients(ISubscriptionClient.class, "onGetSubscriptions", null, 0);
    }
}
