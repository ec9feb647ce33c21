/*
 * Carries the failure of a request to its error listener, with the server's response attached only
 * when one arrived.
 */
package com.yy.mobile.http;

/**
 * A failed request. responseData holds the server's answer when there was one (a status outside
 * 2xx), and is null when no answer came (no connection, a timeout, a local failure).
 */
public class RequestError extends Exception {
    public final NetworkResponse responseData;

    public RequestError(NetworkResponse responseData) {
        // The message names the status code, for example "HTTP status 404".
        super("HTTP status " + responseData.statusCode);
        this.responseData = responseData;
    }

    public RequestError(String message) {
        super(message);
        responseData = null;
    }

    public RequestError(Throwable cause) {
        super(cause);
        responseData = null;
    }
}
