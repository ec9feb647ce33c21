/*
 * Runs a request and returns its network response, or throws RequestError on failure.
 */
package com.yy.mobile.http;

public interface HttpTransport {

    NetworkResponse execute(Request<?> request) throws RequestError;

}
