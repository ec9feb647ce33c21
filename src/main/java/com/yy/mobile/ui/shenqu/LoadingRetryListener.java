/*
 * Retry handler that shows the loading state, resets the shared ShenquCore, then requests the
 * main-page ranks again, in that order so the request runs after the reset.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class LoadingRetryListener implements View.OnClickListener {

	final ShenquHotTypeListFragment fragment;

	LoadingRetryListener(ShenquHotTypeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.showLoading();
		CoreManager2.getCore(ShenquCore.class).reset();
		this.fragment.requestMainPageAllRank();
	}
}
