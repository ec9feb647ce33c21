/*
 * Carries the progress read by a query, plus a requestError field that the constructor leaves
 * null. Both fields are public and mutable.
 */
package com.yy.mobile.http;

public final class QueryFileProgressResponse {

    public int progress;

    public RequestError requestError;

    public QueryFileProgressResponse(int progress) {
        this.progress = progress;
    }

    @Override public String toString() {
        return "QueryFileProgressResponse{" +
                "progress=" + progress +
                ", requestError=" + requestError +
                '}';
    }
}
