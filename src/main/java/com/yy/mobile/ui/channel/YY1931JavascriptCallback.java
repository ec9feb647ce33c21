/*
 * Dispatches bridge calls by method name to YY1931WorksFragment; every call is logged first, and
 * unknown names do nothing more.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.util.javascript.bridge.JavascriptCallback;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

/**
 * The 1931 works page's JavaScript calls: "love" with {"id": ...} adds one love to that video,
 * "refresh" asks for the list again.
 */
final class YY1931JavascriptCallback implements JavascriptCallback {
    final YY1931WorksFragment fragment;

    YY1931JavascriptCallback(YY1931WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invokeCallback(String method, String params) {
        Logger2.debug(this, "1931 js " + method + " " + params);
        if ("love".equals(method)) {
            try {
                // params must be a JSON object with an id readable as a long; the id goes on as
                // decimal text, e.g. {"id": 42} sends "42". Bad JSON or a missing id is logged,
                // and nothing is sent.
                fragment.queryLoveIncV2(String.valueOf(new JSONObject(params).getLong("id")));
            } catch (Exception e) {
                Logger2.error(this, "bad love params " + params, e);
            }
        } else if ("refresh".equals(method)) {
            fragment.requestVideoList();
        }
    }
}
