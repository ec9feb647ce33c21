/*
 * A typed request that decodes a response body into a String. It stores that string, with cache
 * metadata parsed from the headers under the request's cache policy, as the parsed success
 * response.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.log.Logger2;

import java.io.UnsupportedEncodingException;

/**
 * 执行一个请求并以String的形式返回响应
 */
public class StringRequest<T> extends BaseTypedRequest{

	public StringRequest(Cache cache, String url,ResponseListener listener, ErrorListener errorListener) {
		super(cache, url, listener, errorListener);
	}

	/**
	 * 解析字节数据，并以对应的Java Object返回。
	 */
	@Override
	public final void parseNetworkResponse(NetworkResponse response) {
		Logger2.debug("HttpLog", this.getClass().getName() + " parse network response");
		String utf8String;
		try {
			// The charset comes from the response headers; if the JVM does not support that
			// charset, the body is decoded with the platform default charset instead.
			utf8String = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			utf8String = new String(response.data);
		}
		parsedResponse = Response.success(utf8String, HttpHeaderParser.parseCacheHeaders(response, cachePolicy));
	}
	/**
	 * 将请求头的Accept-Encoding置空,用于指定接受的压缩格式
	 */
	public final void disableContentEncoding(){
		headers.put("Accept-Encoding", "");
	}

}
