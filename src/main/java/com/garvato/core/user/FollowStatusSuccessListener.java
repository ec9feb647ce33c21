/*
 * Reports whether the user follows the channel, read from the JSON answer.
 */
package com.garvato.core.user;

import com.yy.mobile.http.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer of /live/followStatus: {"code": 0, "follow": true|false}. */
final class FollowStatusSuccessListener implements ResponseListener<String> {
    final UserCoreImpl core;
    final long channelId;

    FollowStatusSuccessListener(UserCoreImpl core, long channelId) {
        this.core = core;
        this.channelId = channelId;
    }

    @Override
    public void onResponse(String response) {
        boolean followed = false;
        try {
            JSONObject json = new JSONObject(response);
            // Both conditions must hold: a missing code reads as -1 and a missing follow as false.
            // Example: {"code":1,"follow":true} gives false.
            followed = json.optInt("code", -1) == 0 && json.optBoolean("follow");
        } catch (JSONException e) {
            // A parse failure is logged and still reported, as not following with a null error.
            com.yy.mobile.util.log.Logger2.error(this, "followStatus answer " + response, e);
        }
        core.notifyClients(IUserClient.class, "onRequestIsFollowingUser", channelId, followed, false, null);
    }
}
