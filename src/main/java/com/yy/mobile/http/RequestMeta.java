/*
 * Exposes a request's method code and its cache key.
 */
package com.yy.mobile.http;

public interface RequestMeta {

	/**
	 * 返回请求方法.
	 */
	public int getMethod();
	/**
	 * 返回请求的此次URL
	 */
	public String getCacheKey();

}
