/*
 * Handles a failed request from the downloading fragment by logging a fixed marker; the
 * RequestError details are not used.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

/**
 * 请求出错时记录日志
 * <P>
 */
final class ShenquRequestErrorCallback implements ErrorListener {

	/**
	 * com.yy.mobile.ui.shenqu.ShenquDownLoadingFragment.this
	 */
	final ShenquDownLoadingFragment fragment;
	
	/**
	 * Callback的构造函数
	 * @param fragment com.yy.mobile.ui.shenqu.ShenquDownLoadingFragment.this 
	 */
	ShenquRequestErrorCallback(ShenquDownLoadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(RequestError e) {
		// The entry and the list are left unchanged, so a failed query keeps the last known step.
		Logger2.info("ShenquDownLoadingFragment","==RequestError==");
	}
}
