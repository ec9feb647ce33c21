/*
 * Lists the per-request settings a queue reads alongside the parameter values: cache policy,
 * headers, reply handler, encoder and options.
 */
package com.yy.mobile.http;

import java.util.Map;

/**
 * What a request takes from its parameters besides the values themselves.
 */
public interface BaseRequestParams {

    /**
     * A policy set here rewrites the lifetime of entries parsed from this request's responses.
     */
    void setCachePolicy(CachePolicy cachePolicy);

    CachePolicy getCachePolicy();

    /**
     * Custom headers, one value per name (several values are joined with ", ").
     */
    Map<String, String> getHeaders();

    /**
     * The handler whose thread receives the answer; null means the main thread.
     */
    void setHandler(ResponseHandler handler);

    ResponseHandler getHandler();

    void setEncoder(RequestEncoder encoder);

    void setOption(RequestOption option);

    RequestOption getOption();
}
