/*
 * Same behavior as the A handler: applies the shared proxy manager's proxy to each request and
 * always reports a match.
 */
package com.yy.mobile.http;

import com.yy.mobile.proxy.HttpProxyManager;

/**
 * 请求代理的过滤器
 */
final class ProxyRequestHandlerB implements RequestFilter {
    final RequestManager manager;

    ProxyRequestHandlerB(RequestManager requestManager) {
        manager = requestManager;
    }




    @Override
    public final boolean matches(Request request) {
        HttpProxyManager.getInstance().applyProxy(request);
        return true;
    }


}
