/*
 * Describes a request's inputs: plain key-value parameters, file and byte-array parts keyed by
 * name, custom headers that may carry several values per key, and a body string.
 */
package com.yy.mobile.http;

import java.util.List;
import java.util.Map;

public interface RequestParams extends BaseRequestParams {
	/**
	 * 添加参数
	 */
	void put(String key, String stringValue);

	/**
	 * 添加普通字符串文件类型
	 */
	void putFile(String file_key, FilePart file);

	/**
	 * 添加字节文件类型
	 */
	void putByteFile(String file_key, ByteFilePart file);

	/**
	 * 获取所有参数
	 */
	Map<String, String> getParams();

	/**
	 * 获取所有字符串文件参数
	 */
	Map<String, FilePart> getFileParts();

	/**
	 * 获取所有字节文件参数
	 */
	Map<String, ByteFilePart> getByteParts();

	/**
	 * RequestManager.buildUrl appends this string to the URL after '?' or '&', and skips it when
	 * it is null or empty.
	 */
	String getParamString();

	/**
	 * 添加自定义header
	 */
	void putHeader(String key, String value);
	/**
	 * 获取自定义header,可以一个Key对应多个Value
	 */
	Map<String, List<String>> getMultiValueHeaders();

	/**
	 * 获取body体
	 */
	String getBody();
}
