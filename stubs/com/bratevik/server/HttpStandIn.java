// Stand-in for the app's HTTP back end: a loopback server that answers every path from
// Server.answer (handlers of the parts, else the "http" pages of the data files). Env points the
// ApiUrls hosts here through the system property garvato.loopback (see /work/tmp/contracts/env.md).
package com.bratevik.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One HttpServer per class loader serves every path on 127.0.0.1. serve strips a leading host
 * segment, then merges the lower-cased headers, the query and the form body into one params map,
 * where later values overwrite earlier ones, and passes it to Server.answer. A null answer gives
 * 404 and a RuntimeException gives 500. A byte array is sent as is; anything else is sent as Gson
 * JSON.
 */
public final class HttpStandIn {
    private static HttpServer http;

    /** Starts once, on garvato.loopback's port (a free one if unset), and sets the property. */
    public static synchronized String start() throws IOException {
        if (http == null) {
            String setting = System.getProperty("garvato.loopback", "127.0.0.1:0");
            int port = Integer.parseInt(setting.substring(setting.indexOf(':') + 1));
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException taken) {
                // Another class loader's copy (a Robolectric sandbox) serves there: take a free port.
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
            http.createContext("/", HttpStandIn::serve);
            http.start();
            System.setProperty("garvato.loopback", "127.0.0.1:" + http.getAddress().getPort());
        }
        return System.getProperty("garvato.loopback");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        // The path is /HOST/REST (Env's rewrite); the host is dropped.
        String path = exchange.getRequestURI().getPath();
        int slash = path.indexOf('/', 1);
        if (slash > 0 && path.substring(1, slash).contains(".")) {
            path = path.substring(slash);
        }
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            params.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        read(exchange.getRequestURI().getRawQuery(), params);
        byte[] sent = exchange.getRequestBody().readAllBytes();
        if (String.valueOf(params.get("content-type")).startsWith("multipart/")) {
            // An upload's parts, for the path's handler: one char per byte, so a file comes through whole.
            params.put("multipart", new String(sent, StandardCharsets.ISO_8859_1));
        } else {
            read(new String(sent, StandardCharsets.UTF_8), params);
        }
        Object answer = null;
        int status = 500;
        try {
            answer = Server.get().answer(path, params);
            status = answer == null ? 404 : 200;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        byte[] body = answer == null ? new byte[0] : answer instanceof byte[] ? (byte[]) answer : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void read(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
