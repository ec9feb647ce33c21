// Stand-in for the live list HTTP API (ApiUrls.liveList): pages of live channels per dataCode
// from stubs/data/server/live.json.
package com.bratevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class LivePart implements Server.Part {
    @Override
    public void register(final Server server) {
        // Page 0 is the whole list; page n (from 1) the n-th pageSize items.
        server.http("/data/liveList", params -> {
            JsonObject data = server.data("live");
            JsonArray all = data.getAsJsonObject("liveLists").getAsJsonArray(params.get("dataCode"));
            int page = Integer.parseInt(params.getOrDefault("page", "0"));
            int size = data.get("pageSize").getAsInt();
            JsonArray items = all == null ? new JsonArray() : all;
            int from = page == 0 ? 0 : Math.min((page - 1) * size, items.size());
            int to = page == 0 ? items.size() : Math.min(from + size, items.size());
            JsonArray list = new JsonArray();
            for (int i = from; i < to; i++) {
                list.add(items.get(i));
            }
            JsonObject livePage = new JsonObject();
            livePage.add("liveList", list);
            livePage.addProperty("page", page);
            livePage.addProperty("isLastPage", to >= items.size() ? 1 : 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("data", livePage);
            return answer;
        });
    }
}
