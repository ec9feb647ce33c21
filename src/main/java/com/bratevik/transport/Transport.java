package com.bratevik.transport;

/**
 * The channel over which an SDK app exchanges its messages with the server.
 */
public interface Transport {
}
