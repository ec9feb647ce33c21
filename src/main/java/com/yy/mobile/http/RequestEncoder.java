/*
 * Turns a parameter map into a URL query string in the map's own iteration order, which for
 * RequestParamsImpl is the order the parameters were put.
 */
package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Writes parameters as a URL query: key=value pairs joined by '&', both sides URL-encoded in
 * UTF-8.
 */
public class RequestEncoder {

    public String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Skipping the separator before the first pair gives "a=1&b=2" with no leading '&'; an
            // empty map gives "".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // A null key or value is written as empty, so {q: null} gives "q="; spaces become '+'.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
