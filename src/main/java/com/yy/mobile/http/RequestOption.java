package com.yy.mobile.http;

/**
 * Options a caller attaches to its parameters; kept with them for the request.
 */
public class RequestOption {
}
