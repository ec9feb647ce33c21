// Stand-in for the search HTTP API (ApiUrls liveSearchRecommend, searchHot, searchRecommend,
// searchAssoc, searchV3) and for the update check service (CheckUpdateReq -> CheckUpdateRsp), from
// stubs/data/server/search.json. A search matches the key case-insensitively in names.
package com.bratevik.server;

import com.garvato.core.updateversion.CheckUpdateReq;
import com.garvato.core.updateversion.CheckUpdateRsp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Locale;

final class SearchPart implements Server.Part {
    @Override
    public void register(final Server server) {
        server.http("/live/search/recommend", params -> LivePart.ok(server.data("search").get("hotLive")));
        server.http("/search/hot", params -> LivePart.ok(server.data("search").get("hotSongs")));
        server.http("/search/recommend", params -> LivePart.ok(server.data("search").get("tags")));
        server.http("/search/assoc", params -> {
            JsonArray keys = new JsonArray();
            for (JsonElement key : server.data("search").getAsJsonArray("keys")) {
                if (matches(key.getAsString(), params.get("key"))) {
                    keys.add(key);
                }
            }
            return LivePart.ok(keys);
        });
        // type 0: all kinds; 1: anchors (and channels); 2: songs.
        server.http("/search/v3", params -> {
            JsonObject data = server.data("search");
            String key = params.get("key");
            int type = Integer.parseInt(params.getOrDefault("type", "0"));
            JsonObject result = new JsonObject();
            result.add("anchors", type == 2 ? new JsonArray() : filter(data.getAsJsonArray("anchors"), "name", key));
            result.add("channels", type == 2 ? new JsonArray() : filter(data.getAsJsonArray("channels"), "name", key));
            result.add("songs", type == 1 ? new JsonArray() : filter(data.getAsJsonArray("songs"), "songName", key));
            return LivePart.ok(result);
        });
        // CheckUpdateRsp: result, the newest version, needUpdate, extras.
        EntPart.on(CheckUpdateReq.class, request -> {
            JsonObject update = server.data("search").getAsJsonObject("update");
            Pack out = new Pack();
            out.push(new Uint32(update.get("result").getAsInt()));
            out.push(update.get("currentVersion").getAsString());
            out.push(update.get("needUpdate").getAsBoolean());
            out.push(new HashMap<String, String>());
            EntPart.send(CheckUpdateRsp.class, out);
        });
    }

    private static JsonArray filter(JsonArray items, String field, String key) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (matches(item.getAsJsonObject().get(field).getAsString(), key)) {
                found.add(item);
            }
        }
        return found;
    }

    private static boolean matches(String name, String key) {
        return key != null && !key.isEmpty() && name.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }
}
