package com.yy.mobile.http;

/**
 * The name some callers use for RequestParamsImpl.
 */
public class DefaultRequestParams extends RequestParamsImpl {
}
