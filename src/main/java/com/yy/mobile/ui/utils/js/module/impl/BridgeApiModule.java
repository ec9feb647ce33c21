/*
 * Hands the page's cache and report calls to a BridgeListener. getWebCache is answered with a JSON
 * string and every other call with "".
 */
package com.yy.mobile.ui.utils.js.module.impl;

import com.yy.mobile.util.javascript.ApiModule;

import org.json.JSONObject;

/** Module "bridge": the screen's key/value cache (updateWebCache, getWebCache) and reportRevenueAct. */
public class BridgeApiModule implements ApiModule {
    private BridgeListener listener;

    public BridgeApiModule(BridgeListener listener) {
        this.listener = listener;
    }

    @Override
    public String moduleName() {
        return "bridge";
    }

    @Override
    public String invoke(String method, String args) {
        if (listener == null) {
            return "";
        }
        try {
            if ("reportRevenueAct".equals(method)) {
                // The report gets the raw args string, unparsed.
                listener.reportRevenueAct(args);
                return "";
            }
            JSONObject json = new JSONObject(args == null ? "{}" : args);
            if ("updateWebCache".equals(method)) {
                // A missing key becomes ""; a missing value becomes null rather than "".
                listener.updateWebCache(json.optString("key"), json.optString("value", null));
            } else if ("getWebCache".equals(method)) {
                String value = listener.getWebCache(json.optString("key"));
                // Gives {"value": ...}, with JSON null when nothing is cached under the key.
                return new JSONObject().put("value", value == null ? JSONObject.NULL : value).toString();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    @Override
    public void release() {
        listener = null;
    }
}
