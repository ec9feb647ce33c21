// Stand-in for the live list HTTP API (ApiUrls navInfoList, channelIndexInfoList, liveList,
// recommendEntLiveList, userLiveNotice, channelLiveAnchor): menus, home feed pages, pages of live
// channels per dataCode (and subDataCode), recommendations, followed anchors live now and the
// anchor of a channel, from stubs/data/server/live.json.
package com.bratevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LivePart implements Server.Part {
    @Override
    public void register(final Server server) {
        // The menus and the home feed answer under both the first paths of ApiUrls and the ones
        // ApiUrls.switchEnvironment sets (Env.apply at the app's start).
        Server.HttpHandler menus = params -> ok(server.data("live").getAsJsonObject("menus"));
        server.http("/nav/v2/infoList", menus);
        server.http("/channel/nav/infoList", menus);
        // Home feed: page n (from 1) is the n-th list of sections; the last one says isLastPage.
        Server.HttpHandler home = params -> {
            JsonArray pages = server.data("live").getAsJsonArray("home");
            int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
            JsonObject feed = new JsonObject();
            feed.add("list", page <= pages.size() ? pages.get(page - 1) : new JsonArray());
            feed.addProperty("isLastPage", page >= pages.size() ? 1 : 0);
            feed.addProperty("isNovice", false);
            return ok(feed);
        };
        server.http("/channel/index/infoList", home);
        server.http("/channel/index/v2/infoList", home);
        server.http("/recommend/entLiveList", params -> ok(server.data("live").getAsJsonArray("recommend")));
        server.http("/user/liveNotice", params -> {
            JsonObject all = server.data("live").getAsJsonObject("subscriptions");
            JsonArray list = all.has(params.get("uid")) ? all.getAsJsonArray(params.get("uid")) : all.getAsJsonArray("default");
            JsonObject answer = new JsonObject();
            answer.addProperty("total", list.size());
            answer.add("list", list);
            return ok(answer);
        });
        server.http("/channel/liveAnchor", params -> {
            JsonElement anchor = server.data("live").getAsJsonObject("anchors").get(params.get("sid") + "/" + params.get("ssid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            if (anchor != null) {
                answer.add("data", anchor);
            }
            return answer;
        });
        // Page 0 is the whole list; page n (from 1) the n-th pageSize items.
        server.http("/data/liveList", params -> {
            JsonObject data = server.data("live");
            JsonObject lists = data.getAsJsonObject("liveLists");
            String sub = params.get("dataCode") + "/" + params.getOrDefault("subDataCode", "");
            JsonArray all = lists.has(sub) ? lists.getAsJsonArray(sub) : lists.getAsJsonArray(params.get("dataCode"));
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
            return ok(livePage);
        });
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer;
    }
}
