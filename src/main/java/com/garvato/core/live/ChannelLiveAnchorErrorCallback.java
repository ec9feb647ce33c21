/*
 * Logs a failed channel anchor request and calls no client, so nothing changes on screen.
 */
package com.garvato.core.live;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ChannelLiveAnchorErrorCallback implements ErrorListener {
    final LiveDataImpl liveData;

    ChannelLiveAnchorErrorCallback(LiveDataImpl liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        // The clients keep the avatar they show.
        Logger2.error(this, "request channel live anchor error = " + error);
    }
}
