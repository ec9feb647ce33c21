/*
 * Starts HttpStandIn and reads page 1 of the hot live list over plain HTTP. It then checks the
 * size, second name and last-page flag of the JSON answer.
 */
package com.bratevik.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpStandInTest {
    @Test
    public void liveListAnswersFromTheData() throws Exception {
        String base = HttpStandIn.start();
        // The portal host is part of the path here, so the one local server answers for it.
        URL url = new URL("http://" + base + "/data.3g.live-portal.example/data/liveList?dataCode=hot&page=1");
        JsonObject answer;
        // Try-with-resources closes the reader even when parsing fails.
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            answer = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonObject page = answer.getAsJsonObject("data");
        assertEquals(2, page.getAsJsonArray("liveList").size());
        assertEquals("Night Talk", page.getAsJsonArray("liveList").get(1).getAsJsonObject().get("liveName").getAsString());
        assertEquals(1, page.get("isLastPage").getAsInt());
    }
}
