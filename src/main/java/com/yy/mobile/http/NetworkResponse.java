/*
 * Carries the status code, raw body bytes, headers and not-modified flag of one network response;
 * data can be reassigned, while the other fields are final.
 */
package com.yy.mobile.http;

import org.apache.http.HttpStatus;

import java.util.Map;

/**
 * 保存在网络上的请求的一个结果的数据。
 */
public final class NetworkResponse {
    /* 如果服务器返回一个spond码304,这将是真的。 */
    public final boolean notModified;
    /* HTTP的spond码。 */
    public final int statusCode;
    /* 每个请求的原始数据。 */
    public byte[] data;
    /* 标头响应。*/
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }


    public NetworkResponse(byte[] data, Map<String, String> headers) {
        // Assumes a 200 status and a response that is not marked not-modified.
        this(HttpStatus.SC_OK, data, headers, false);
    }
}
