package com.bratevik.base;

/**
 * Marks an object that the SDK hands to SessionListeners: every decoded packet (Response) is one.
 */
public interface LoginEvent {
}
