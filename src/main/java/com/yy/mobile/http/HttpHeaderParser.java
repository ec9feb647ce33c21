/*
 * Static helpers that turn response headers into a charset name and a CacheEntry.
 * Request.parseNetworkResponse uses the CacheEntry to attach an entry to each parsed answer.
 */
package com.yy.mobile.http;

import org.apache.http.client.utils.DateUtils;

import java.util.Date;
import java.util.Map;

/**
 * Reads the charset and the cache lifetime from response headers.
 */
public final class HttpHeaderParser {

    /**
     * The charset of Content-Type, or UTF-8 when none is named.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // A parameter with more than one '=' splits into more parts and is skipped.
                // Example: text/html; charset="gbk" gives gbk.
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    /**
     * Builds the cache entry from Date, Cache-Control, Expires and ETag, then lets the policy
     * change it. Returns null when the server forbids caching and no policy is given.
     */
    public static CacheEntry parseCacheHeaders(NetworkResponse response, CachePolicy policy) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = parseDate(headers.get("Date"));
        long expires = parseDate(headers.get("Expires"));
        long maxAge = -1;
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                // With a policy, no-cache and no-store are ignored here and the policy decides.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    if (policy == null) {
                        return null;
                    }
                } else if (token.startsWith("max-age=")) {
                    try {
                        // "max-age=" is 8 characters. An unreadable value counts as 0, so the
                        // entry expires at once, and a later max-age token overrides an earlier
                        // one.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException e) {
                        maxAge = 0;
                    }
                }
            }
        }
        CacheEntry entry = new CacheEntry();
        // max-age wins over Expires. Example: Expires 600 s after Date, without max-age, gives
        // softTtl now + 600000 ms. With neither header, the entry is stale at once.
        if (maxAge >= 0) {
            entry.softTtl = now + maxAge * 1000;
        } else if (serverDate > 0 && expires >= serverDate) {
            entry.softTtl = now + (expires - serverDate);
        } else {
            entry.softTtl = now;
        }
        entry.ttl = entry.softTtl;
        entry.data = response.data;
        entry.etag = headers.get("ETag");
        entry.serverDate = serverDate;
        entry.responseHeaders = headers;
        return policy == null ? entry : policy.apply(entry);
    }

    private static long parseDate(String value) {
        Date date = value == null ? null : DateUtils.parseDate(value);
        // A missing header, or one the parser returns null for, counts as 0.
        return date == null ? 0 : date.getTime();
    }
}
