/*
 * Callback with one method, onEvent, which receives each event object the SDK hands out.
 */
package com.bratevik.base;

/**
 * Told of every LoginEvent the SDK decodes (LoginManager.receive adds one).
 */
public interface SessionListener {

    void onEvent(LoginEvent event);
}
