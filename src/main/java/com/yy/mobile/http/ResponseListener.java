/*
 * Callback that receives a successful response's result, typed by T.
 */
package com.yy.mobile.http;

/**
 * 传给一个成功的响应监听器。
 */
public interface ResponseListener<T> {
    void onResponse(T response);
}
