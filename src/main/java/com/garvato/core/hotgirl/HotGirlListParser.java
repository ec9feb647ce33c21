/*
 * Parses a hot-girls page body with Gson and always ends with exactly one onRefreshList
 * notification through ConnectivityCore. The "code" field is passed on as it is. A "data" object
 * yields a HotGirlListResult holding isLastPage and the anchors list.
 */
package com.garvato.core.hotgirl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.util.json.JsonUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.utils.ConnectivityCore;

import java.util.ArrayList;

final class HotGirlListParser implements Runnable {
    final HotGirlListCallback owner;
    final String json;

    HotGirlListParser(HotGirlListCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void run() {
        int errorCode = -1;
        HotGirlListResult rspData = null;

        try {
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse(json).getAsJsonObject();

            // A body that is not an object, or that has no "code" field, throws here and is caught
            // below.
            errorCode = obj.getAsJsonPrimitive("code").getAsInt();
            JsonObject dataObj = obj.getAsJsonObject("data");
            // Without a "data" object, the code is still reported but the result is null.
            if (dataObj != null) {
                rspData = new HotGirlListResult();

                rspData.isLastPage = dataObj.getAsJsonPrimitive("isLastPage").getAsInt();

                rspData.infoList = (ArrayList) JsonUtils.parseArray(dataObj.getAsJsonArray("anchors"),
                        HotGirlInfo.class);

            }

        } catch (Throwable e) {
            // Any failure forces the code to -1. If the failure comes after rspData was created,
            // for example when isLastPage is missing, the partly filled result is still passed
            // along with -1.
            errorCode = -1;
        }
        CoreManager2.getCore(ConnectivityCore.class).notifyClients(IHotGirlClient.class,
                "onRefreshList", errorCode, rspData);
    }
}
