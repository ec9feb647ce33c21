package com.yy.mobile.ui.utils.js.listener;

import org.json.JSONObject;

/**
 * What the page asks of its screen through the "ui" module (ActivityApiModule); WebUiCallback is
 * the name the web screens implement.
 */
public interface ApiListener {
    /** A JSON the page hands to the screen, e.g. the loading view {show, label, cancelable, timeout}. */
    void onJsonResult(JSONObject json);

    /** The page needs a logged-in user. */
    void onLoginRequired();

    /** The page's content height {height} in dp. */
    void onHeightChanged(JSONObject json);

    /** The page asks the screen to run its method {id}. */
    void onCallMethod(JSONObject json);
}
