// Stand-in for the app's web pages (the pages WebViewFragment shows, which call the app through its
// JavaScript bridge): each path under "pages" in stubs/data/server/web.json is served as its HTML text.
package com.bratevik.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class WebPart implements Server.Part {
    @Override
    public void register(final Server server) {
        for (final Map.Entry<String, com.google.gson.JsonElement> page : server.data("web").getAsJsonObject("pages").entrySet()) {
            server.http(page.getKey(), params -> server.data("web").getAsJsonObject("pages")
                    .get(page.getKey()).getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
