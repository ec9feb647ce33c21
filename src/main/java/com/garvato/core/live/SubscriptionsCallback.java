/*
 * Parses the followed anchors that are live now and always calls onGetSubscriptions exactly once,
 * with a null list whenever the answer cannot be used.
 */
package com.garvato.core.live;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.SubscriptionInfo;

import java.util.List;

/**
 * Followed anchors live now: {"code":0,"data":{"total":2,"list":[...]}}; a failure gives a null
 * list.
 */
final class SubscriptionsCallback implements ResponseListener<String> {
    final LiveDataImpl liveData;

    SubscriptionsCallback(LiveDataImpl liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(String response) {
        List<SubscriptionInfo> items = null;
        int total = 0;
        try {
            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
            // A nonzero code leaves items null and total 0, the same as a parse failure.
            if (json.get("code").getAsInt() == 0) {
                JsonObject data = json.getAsJsonObject("data");
                items = JsonUtils.parseJsonArray(data.getAsJsonArray("list"), SubscriptionInfo.class);
                total = data.get("total").getAsInt();
            }
        } catch (Exception e) {
            Logger2.error(this, "parse subscriptions error", e);
            // total is assigned last, so on any exception it is still 0. Only items needs
            // resetting, because list may have parsed before reading total failed.
            items = null;
        }
        liveData.notifyClients(ISubscriptionClient.class, "onGetSubscriptions", items, total);
    }
}
