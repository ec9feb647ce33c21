/*
 * Runnable posted to the main handler that passes a RequestError to the owning request's error
 * listener, and does nothing when that listener is null.
 */
package com.yy.mobile.http;

final class QueryProgressErrorTask implements Runnable {
    final QueryFileProgressRequest owner;
    final RequestError error;

    QueryProgressErrorTask(QueryFileProgressRequest owner, RequestError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override public void run() {
        if (owner.getErrorListener() != null) {
            owner.getErrorListener().onErrorResponse(error);
        }
    }
}
