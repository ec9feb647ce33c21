// Stand-in for the girl-group (1931) HTTP services the app calls: the tab navigation (nav/tabs),
// the unread-message count of the dream site (messageOperate.action, for the logged-in session that
// sends a ticket), the web form's photo upload (1931/upload) and the hot-girls pages (mi/recommend), from stubs/data/server/sharpgirl.json.
// Answers are {"code", "data"} with code 1 for the unread count and 0 otherwise, as the cores read them.
package com.bratevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SharpGirlPart implements Server.Part {
    private Server server;
    private int uploads;

    @Override
    public void register(final Server server) {
        this.server = server;
        server.http("/nav/tabs", params -> answer(0, data().getAsJsonArray("navTabs")));
        server.http("/dream/web/messageOperate.action", params -> {
            if (server.uid() == 0 || params.get("ticket") == null) {
                return answer(-1, null);
            }
            JsonObject unread = data().getAsJsonObject("unread");
            String uid = String.valueOf(server.uid());
            JsonObject out = new JsonObject();
            out.addProperty("count", unread.has(uid) ? unread.get(uid).getAsInt() : 0);
            return answer(1, out);
        });
        // The girl-group web form's photo upload (its URL comes from the page): a multipart POST of
        // Filedata with the form's uid and hash; the answer is handed back to the page.
        server.http("/1931/upload", params -> {
            String parts = params.getOrDefault("multipart", "");
            if (!parts.contains("name=\"Filedata\"") || !parts.contains("name=\"hash\"")) {
                return answer(-1, null);
            }
            JsonObject out = new JsonObject();
            out.addProperty("uploaded", ++uploads);
            return answer(0, out);
        });
        server.http("/mi/recommend", params -> {
            JsonArray all = data().getAsJsonArray("hotGirls");
            int size = data().get("hotGirlsPageSize").getAsInt();
            int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
            JsonArray anchors = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                anchors.add(all.get(i));
            }
            JsonObject out = new JsonObject();
            out.addProperty("isLastPage", page * size >= all.size() ? 1 : 0);
            out.add("anchors", anchors);
            return answer(0, out);
        });
    }

    private JsonObject data() {
        return server.data("sharpgirl");
    }

    private static JsonObject answer(int code, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }
}
