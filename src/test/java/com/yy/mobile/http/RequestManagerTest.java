/*
 * Sends string requests through RequestManager to a JDK HttpServer on a free local port. The
 * handler answers every path: /hello with 200, anything else with 404, and each body is a fixed
 * text followed by the raw query, so the test can see how parameters were encoded. send() waits by
 * polling while it drains the main looper, where the listeners run.
 */
package com.yy.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private HttpServer server;
    private String base;
    private Object answer;

    @Before public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/hello");
            // The body ends with the raw query exactly as received, before any decoding.
            byte[] body = ("你好 " + exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
            // The content length is the byte length of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication(), "http-test");
    }

    @After public void tearDown() {
        RequestManager.getInstance().shutdown();
        server.stop(0);
    }

    /**
     * answer is never reset, which works only because JUnit gives each test a new instance and
     * each test calls send once.
     */
    private Object send(String url) throws InterruptedException {
        RequestParams params = new RequestParamsImpl();
        params.put("a", "1 2");
        RequestManager.getInstance().addStringRequest(url, params, r -> answer = r, e -> answer = e);
        for (int i = 0; i < 500 && answer == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test public void stringRequestReachesListenerWithQuery() throws Exception {
        // The parameter value "1 2" arrives as "a=1+2", with its space encoded as a plus.
        assertEquals("你好 a=1+2", send(base + "/hello"));
    }

    @Test public void notFoundReachesErrorListenerWithStatus() throws Exception {
        // A 404 goes to the error listener, and the status is kept in responseData.
        assertEquals(404, ((RequestError) send(base + "/missing")).responseData.statusCode);
    }

    @Test public void unreachableHostReachesErrorListener() throws Exception {
        // The port stays bound (not listening) during the request: once freed, another process
        // (the other test fork's stand-in) could take it and answer.
        try (java.net.Socket held = new java.net.Socket()) {
            held.bind(new InetSocketAddress("127.0.0.1", 0));
            // With no HTTP response at all, responseData is null.
            assertNull(((RequestError) send("http://127.0.0.1:" + held.getLocalPort() + "/hello")).responseData);
        }
    }
}
