package com.yy.mobile.http;

/**
 * Request过滤器，负责过滤掉不需要执行的Request
 *
 */
public interface RequestFilter {
    /**
     * 过滤Request
     *
     * @param request 要被过滤的Request
     * @return true if matches, false otherwise
     */
    boolean matches(Request request);
}
