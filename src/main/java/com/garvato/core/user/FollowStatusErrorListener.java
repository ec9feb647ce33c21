/*
 * Reports a failed follow-status request as "not following", with a user-domain error attached.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.garvato.core.CoreError;

final class FollowStatusErrorListener implements ErrorListener {
    final UserCoreImpl core;
    final long channelId;

    FollowStatusErrorListener(UserCoreImpl core, long channelId) {
        this.core = core;
        this.channelId = channelId;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        // Code -1 in the User domain, with the HTTP error kept as the throwable.
        CoreError coreError = new CoreError(CoreError.Domain.User, -1);
        coreError.throwable = error;
        // followed and the following flag are both false on failure.
        core.notifyClients(IUserClient.class, "onRequestIsFollowingUser", channelId, false, false, coreError);
    }
}
