/*
 * Runnable that performs a one-shot HTTP GET built from the two blobs of a violation notice,
 * ignoring any failure.
 */
package com.bratevik.login;

import com.bratevik.protocol.TwoBlobResponse;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步执行url ping 上报接口任务类。
 * 
 */
final class UrlPingTask implements Runnable {
	final PacketDispatcher dispatcher;
	final TwoBlobResponse request;

	UrlPingTask(PacketDispatcher dispatcher, TwoBlobResponse req) {
		this.dispatcher = dispatcher;
		request = req;
	}

	@Override
	public final void run() {
        // The blobs are joined as first?second in the default charset, so blobs "X" and "Y" give
        // "X?Y".
        String url = new String(request.first) + "?" + new String(request.second);
        HttpURLConnection conn = null;
        try {
            URL target = new URL(url);
            String protocol = target.getProtocol();
            // Schemes other than http and https return before any connection is opened; the
            // finally block still runs, with conn null.
            if (!"http".equalsIgnoreCase(protocol)
                    && !"https".equalsIgnoreCase(protocol)) {
                return;
            }
            conn = (HttpURLConnection) target.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // Opening the input stream is what sends the request; a failure or a 5-second timeout
            // lands in the catch and is only printed.
            conn.getInputStream();
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
	}
}
