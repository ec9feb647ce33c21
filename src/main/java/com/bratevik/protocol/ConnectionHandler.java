package com.bratevik.protocol;

/**
 * The SDK's connection to the server.
 */
public interface ConnectionHandler {
}
