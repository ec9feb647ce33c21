/*
 * A RequestError without a server response, wrapping the exception that reported the timeout.
 */
package com.yy.mobile.http;

/**
 * The connection or the answer took longer than the retry policy's current timeout.
 */
public class TimeoutError extends RequestError {
    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
