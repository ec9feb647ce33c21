/*
 * Runnable posted to the main handler that delivers a QueryFileProgressResponse to the owning
 * request's response listener, and skips delivery when no listener is set.
 */
package com.yy.mobile.http;

final class QueryProgressSuccessTask implements Runnable {
    final QueryFileProgressRequest owner;
    final QueryFileProgressResponse response;

    QueryProgressSuccessTask(QueryFileProgressRequest owner, QueryFileProgressResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override public void run() {
        if (owner.getResponseListener() != null) {
            owner.getResponseListener().onResponse(response);
        }
    }
}
