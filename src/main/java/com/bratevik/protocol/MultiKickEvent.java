/*
 * Sets correlationId and reads no fields of its own.
 */
package com.bratevik.protocol;

/**
 * Session event 20017: this account entered the channel elsewhere, so this login leaves it.
 */
public class MultiKickEvent extends ExtResponse {
    public MultiKickEvent() {
        this.correlationId = 10017;
    }
}
