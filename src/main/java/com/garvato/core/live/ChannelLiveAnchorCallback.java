/*
 * Parses the HTTP answer for a channel's live anchor and forwards an AnchorLiveInfo to
 * IAnchorClient.onGetAnchorInfo through LiveDataImpl. The needTimes given at construction is
 * passed back unchanged alongside it.
 */
package com.garvato.core.live;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.AnchorLiveInfo;

/**
 * The anchor live in a channel: {"code":0,"data":{AnchorLiveInfo}}. Only an answer with data is
 * passed on, with the caller's needTimes as its tag.
 */
final class ChannelLiveAnchorCallback implements ResponseListener<String> {
    final LiveDataImpl liveData;
    final int needTimes;

    ChannelLiveAnchorCallback(LiveDataImpl liveData, int needTimes) {
        this.liveData = liveData;
        this.needTimes = needTimes;
    }

    @Override
    public void onResponse(String response) {
        try {
            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
            // A nonzero code or absent data ends with only a warning and no client call. A missing
            // code field or a non-JSON body throws and is only logged.
            if (json.get("code").getAsInt() != 0 || !json.has("data")) {
                Logger2.warn(this, "channel live anchor, no anchor: " + response);
                return;
            }
            // data is turned back into text and read as AnchorLiveInfo by JsonUtils.
            AnchorLiveInfo info = JsonUtils.fromJson(json.getAsJsonObject("data").toString(), AnchorLiveInfo.class);
            liveData.notifyClients(IAnchorClient.class, "onGetAnchorInfo", info, needTimes);
        } catch (Exception e) {
            Logger2.error(this, "parse channel live anchor error", e);
        }
    }
}
