/*
 * Load-more callback for the activity's list. shouldLoadData allows a load only while
 * owner.noMoreData is false. onLoadData clears isRefresh, prepares the core and requests a page
 * for owner.requestKey.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquLoadMoreListener implements LoadDataListener {

	final ShenquActActivity owner;
	
	ShenquLoadMoreListener(ShenquActActivity owner) {
    	this.owner = owner;
    }
	
	@Override
	public final void onLoadData() {
		owner.isRefresh = false;
			CoreManager2.getCore(ShenquCore.class).prepareRequest();
			ShenquActActivity.requestPage(owner, owner.requestKey);
	}

	@Override
	public final boolean shouldLoadData() {
		boolean anaCheck=false;
		if(owner.noMoreData)
		{
			// With no more data, loadComplete is posted 500 ms later through a Handler on the
			// calling thread's looper, not called inside this check.
			Handler anthandler = new Handler();
			anthandler.postDelayed(new ShenquLoadMoreDelayTask(this),500);
			
			anaCheck=false;
		}
		else
		{
			anaCheck=true;
		}
		return anaCheck;
	}

}
