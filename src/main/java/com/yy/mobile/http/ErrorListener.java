package com.yy.mobile.http;

/**
 * 传给一个错误响应监听器。
 */
public interface ErrorListener {
    /**
     * 当错误响应出现时被调用。
     */
    void onErrorResponse(RequestError error);
}
