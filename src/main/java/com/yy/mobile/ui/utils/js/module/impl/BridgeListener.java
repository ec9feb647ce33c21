/*
 * Implemented by a screen and driven by BridgeApiModule; a null from getWebCache reaches the page
 * as JSON null.
 */
package com.yy.mobile.ui.utils.js.module.impl;

/**
 * The page's data calls through the "bridge" module (BridgeApiModule): a cache kept by the screen
 * across re-creation, and revenue-activity reports. WebDataCallback is the name screens implement.
 */
public interface BridgeListener {
    void reportRevenueAct(String param);

    void updateWebCache(String key, String value);

    String getWebCache(String key);
}
