/*
 * Parses one page of a category's live list into a LivePage and always calls
 * ISubPageClient.onPageInfo exactly once. The call echoes the dataCode and subDataCode the request
 * was made with.
 */
package com.garvato.core.live;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.LivePage;

/**
 * One page of a category's live list: {"code":0,"data":{"liveList":[...],"page":1,"isLastPage":0}}.
 * A bad body gives the failure shape of PageLiveErrorCallback (-1, null).
 */
final class PageLiveCallback implements ResponseListener<String> {
    final LiveDataImpl liveData;
    final String dataCode;
    final String subDataCode;
    final int page;

    PageLiveCallback(LiveDataImpl liveData, String dataCode, String subDataCode, int page) {
        this.liveData = liveData;
        this.dataCode = dataCode;
        this.subDataCode = subDataCode;
        this.page = page;
    }

    @Override
    public void onResponse(String response) {
        int code = -1;
        LivePage livePage = null;
        try {
            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
            code = json.get("code").getAsInt();
            livePage = JsonUtils.fromJson(json.getAsJsonObject("data").toString(), LivePage.class);
        } catch (Exception e) {
            Logger2.error(this, "parse page " + page + " of " + dataCode + " error", e);
            // Both values are reset here because code may already have parsed before the data
            // failed. Without the reset, that parsed code would go out with a null page.
            code = -1;
            livePage = null;
        }
        // The last argument is always true from this callback.
        liveData.notifyClients(ISubPageClient.class, "onPageInfo", code, livePage, dataCode, subDataCode, true);
    }
}
