/*
 * Sets correlationId and reads nothing beyond what its base class unmarshalls.
 */
package com.bratevik.protocol;

/**
 * App message 10001: the server asks for the client's app info; it carries only the context.
 */
public class AppInfoRequest extends ExtResponse {
    public AppInfoRequest() {
        this.correlationId = 10001;
    }
}
