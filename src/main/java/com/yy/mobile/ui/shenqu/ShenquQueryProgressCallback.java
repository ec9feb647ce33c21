/*
 * Receives the answer to a progress query for one download entry. It casts the response to
 * QueryFileProgressResponse, logs it and stores its progress in that entry's step. The list is not
 * refreshed here; the new step shows when the adapter next binds the row.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.http.QueryFileProgressResponse;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.shenqu.ShenquDownLoadInfo;

/**
 * 请求下载进度的回调
 * <P>
 */
final class ShenquQueryProgressCallback implements ResponseListener {
	
	/**
	 * DownLoadInfo
	 */
	final ShenquDownLoadInfo info;
	/**
	 * com.yy.mobile.ui.shenqu.ShenquDownLoadingFragment.this
	 */
	final ShenquDownLoadingFragment fragment;
	
	/**
	 * Callback的构造函数
	 * @param fragment com.yy.mobile.ui.shenqu.ShenquDownLoadingFragment.this 
	 */
	ShenquQueryProgressCallback(ShenquDownLoadingFragment fragment,ShenquDownLoadInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void onResponse(Object response) {
		QueryFileProgressResponse queryFileProgressResponse = (QueryFileProgressResponse) response;
		Logger2.info("ShenquDownLoadingFragment", "QueryFileProgressResponse :%s", queryFileProgressResponse);
		// This writes the shared ShenquDownLoadInfo object, so the same entry in the core list and
		// in displayedInfos sees the new step.
		info.step = Integer.valueOf(queryFileProgressResponse.progress);
	}

}
