package com.yy.mobile.http;

/**
 * Checked once per request. Returning false leaves that request untouched.
 */
public interface RequestCancelFilter {
	/**
	 * 指定要取消的请求
	 * @param request 请求实例
	 * @return true 则取消此请求
	 */
	boolean shouldCancel(Request<?> request);
}
