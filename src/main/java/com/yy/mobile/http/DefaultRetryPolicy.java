/*
 * Tracks one request's timeout and retry count. Each retry call raises the count, grows the
 * timeout by the backoff multiplier, and rethrows the given error once the count passes the
 * maximum. The no-argument constructor uses 2500 ms, 5 retries and a multiplier of 1.
 */
package com.yy.mobile.http;

/**
 * 默认的请求重试策略。
 */
public final class DefaultRetryPolicy implements RetryPolicy2 {

    private int timeoutMs;
    /** 最大重试次数 */
    private final int maxRetries;
    /** 退避乘数 */
    private final float backoffMultiplier;
    /** 当前重试次数 */
    private int retryCount;
    /**
     * 初始超时时间，以毫秒计。
     */
    private static final int DEFAULT_TIMEOUT_MS = 2500;

    /**
     * 默认最大重试次数。
     */
    private static final int DEFAULT_MAX_RETRIES = 5;

    /**
     * 默认退避乘数。
     */
    private static final float DEFAULT_BACKOFF_MULT = 1f;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public final int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public final int getCurrentRetryCount() {
        return retryCount;
    }


    @Override
    public final void retry(RequestError error) throws RequestError {
        retryCount++;
        // The compound assignment turns the float product back into an int; with multiplier 1 the
        // timeout doubles on each call, 2500 to 5000 to 10000.
        timeoutMs += timeoutMs * backoffMultiplier;
        // With the default limit of 5, calls one to five return normally and the sixth throws.
        boolean hasAttemptRemaining = retryCount <= maxRetries;
        if (!hasAttemptRemaining) {
            throw error;
        }
    }
}
