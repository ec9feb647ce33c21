/*
 * Turns one page of the home feed into HomeItem objects, picking each section's class by its
 * templateId, and sends them with the page flags to IHomeClient.onGetHomeInfo. Any parse error
 * instead reports the same page through LiveDataImpl.notifyHomeInfoFailed.
 */
package com.garvato.core.live;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.BannerTemplate;
import com.garvato.core.live.gson.HomeItem;
import com.garvato.core.live.gson.ListTemplate;

import java.util.ArrayList;

/**
 * One page of the home feed: {"code":0,"data":{"isLastPage":1,"isNovice":false,"list":[sections]}}.
 * Each section is read as the HomeItem class its templateId names. A bad body is a failure.
 */
final class HomeLiveCallback implements ResponseListener<String> {
    final LiveDataImpl liveData;
    final int page;

    HomeLiveCallback(LiveDataImpl liveData, int page) {
        this.liveData = liveData;
        this.page = page;
    }

    @Override
    public void onResponse(String response) {
        try {
            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
            // The code is passed on as is, so a nonzero code with a well-formed data block still
            // reaches clients as a result.
            int code = json.get("code").getAsInt();
            JsonObject data = json.getAsJsonObject("data");
            ArrayList<HomeItem> items = new ArrayList<HomeItem>();
            for (JsonElement section : data.getAsJsonArray("list")) {
                int templateId = section.getAsJsonObject().get("templateId").getAsInt();
                // templateId 1 reads as ListTemplate, 2 as BannerTemplate, and anything else as a
                // plain HomeItem, which keeps only the base fields.
                Class<? extends HomeItem> type = templateId == 1 ? ListTemplate.class
                        : templateId == 2 ? BannerTemplate.class : HomeItem.class;
                items.add(JsonUtils.fromJson(section.toString(), type));
            }
            // isLastPage is true only for exactly 1, and a missing isLastPage throws, turning the
            // page into a failure. A missing isNovice reads as false.
            liveData.notifyClients(IHomeClient.class, "onGetHomeInfo", code, items,
                    data.get("isLastPage").getAsInt() == 1, page, data.has("isNovice") && data.get("isNovice").getAsBoolean());
        } catch (Exception e) {
            Logger2.error(this, "parse home live error", e);
            LiveDataImpl.notifyHomeInfoFailed(page);
        }
    }
}
