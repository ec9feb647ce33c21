/*
 * Copies the three fields of a NetworkResponse into final fields. toString prints the status and
 * the body length, 0 for a null body, never the body itself.
 */
package com.yy.mobile.http;

import java.util.Map;

/**
 * The undecoded answer of a raw request: status, headers and body bytes.
 */
public final class HttpResponse2 {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public HttpResponse2(NetworkResponse response) {
        statusCode = response.statusCode;
        data = response.data;
        headers = response.headers;
    }

    @Override public String toString() {
        return "HttpResponse2{statusCode=" + statusCode + ", length=" + (data == null ? 0 : data.length) + '}';
    }
}
