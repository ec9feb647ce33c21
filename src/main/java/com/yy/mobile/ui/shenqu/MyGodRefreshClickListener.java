package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

/**
 * Refresh button handler. isRefresh is set and the core prepared before loadFirstPage runs with the
 * owner's current requestKey and requestExtra.
 */
final class MyGodRefreshClickListener implements android.view.View.OnClickListener {
	
	final MyGodFragment owner;
	
	MyGodRefreshClickListener(MyGodFragment owner) {
    	this.owner = owner;
    }
	
	//刷新按钮监听
	@Override
	public final void onClick(View v) {
		owner.showLoading();
		MyGodFragment.resetPage(owner);
		owner.isRefresh = true;
		CoreManager2.getCore(ShenquCore.class).prepareRequest();
		MyGodFragment.loadFirstPage(owner, owner.requestKey, owner.requestExtra);
		
	}
	
}
