/*
 * One send call per request; a result of -1 means the request did not go out.
 */
package com.bratevik.protocol;

import com.bratevik.base.Request;

/**
 * Sends a request to the server through the SDK; returns 0 when it went out, else -1.
 */
public interface ProtocolHandler {
    int send(Request request);
}
