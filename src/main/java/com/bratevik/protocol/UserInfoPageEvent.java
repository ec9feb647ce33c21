/*
 * Reuses CountDownTask's decoding unchanged; only the correlation id set here tells it apart.
 */
package com.bratevik.protocol;

/**
 * Session event 20013: one page of the channel's user list, laid out like CountDownTask.
 */
public class UserInfoPageEvent extends CountDownTask {
    public UserInfoPageEvent() {
        this.correlationId = 10013;
    }
}
