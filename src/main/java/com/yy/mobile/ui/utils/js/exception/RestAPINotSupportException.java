/*
 * A checked exception that carries only a message; callers must catch or declare it.
 */
package com.yy.mobile.ui.utils.js.exception;

/**
 * Thrown by the router for a link that no registered route matches.
 */
public class RestAPINotSupportException extends Exception {

    public RestAPINotSupportException(String message) {
        super(message);
    }
}
