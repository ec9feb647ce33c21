/*
 * Reports whether a follow or unfollow request succeeded.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ResponseListener;

import org.json.JSONObject;

/** The answer of /live/follow: {"code": 0} when the follow (cancel 0) or unfollow (1) is done. */
final class FollowSuccessListener implements ResponseListener<String> {
    final UserCoreImpl core;
    final int cancel;
    final long channelId;

    FollowSuccessListener(UserCoreImpl core, int cancel, long channelId) {
        this.core = core;
        this.cancel = cancel;
        this.channelId = channelId;
    }

    @Override
    public void onResponse(String response) {
        boolean done;
        try {
            // Only code 0 counts as done; a missing code reads as -1.
            done = new JSONObject(response).optInt("code", -1) == 0;
        } catch (Exception e) {
            done = false;
        }
        core.notifyClients(IUserClient.class, "onRequestFollowUser", done, cancel, channelId);
    }
}
