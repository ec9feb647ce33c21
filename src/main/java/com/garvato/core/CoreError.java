/*
 * A plain holder: the constructor sets domain and code, while message and throwable stay null
 * until a caller fills them.
 */
package com.garvato.core;

/**
 * An error handed to clients: the area it comes from and the server's or SDK's code.
 */
public class CoreError {

    public enum Domain {
        Channel, User
    }

    public Domain domain;
    public int code;
    public String message;
    public Throwable throwable;

    public CoreError(Domain domain, int code) {
        this.domain = domain;
        this.code = code;
    }

    @Override
    public String toString() {
        // The throwable is left out, so two errors differing only in it print alike.
        return "CoreError{domain=" + domain + ", code=" + code + ", message=" + message + "}";
    }
}
