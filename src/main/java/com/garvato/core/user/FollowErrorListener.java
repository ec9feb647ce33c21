/*
 * Reports a failed follow or unfollow request for a channel to user clients.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class FollowErrorListener implements ErrorListener {
    final UserCoreImpl core;
    final int cancel;
    final long channelId;

    FollowErrorListener(UserCoreImpl core, int cancel, long channelId) {
        this.core = core;
        this.cancel = cancel;
        this.channelId = channelId;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        // Any HTTP error counts as not done; cancel and channelId are passed back unchanged, so
        // listeners can match the request.
        core.notifyClients(IUserClient.class, "onRequestFollowUser", false, cancel, channelId);
    }
}
