package com.yy.mobile.http;

/**
 * 重试策略时间回顾. 
 */
public interface RetryPolicy2 {

	/**
	 * 获取当前超时（用于日志记录）。
	 */
	int getCurrentTimeout();

	/**
	 * 获取当前重试次数（用于日志记录）。
	 */
	int getCurrentRetryCount();

	/**
	 * 准备重试请求中的下一个错误。
	 */
	void retry(RequestError error) throws RequestError;

}
