/*
 * Handles a pull-down on the My God list. It asks ShenquCore for its list, has the fragment
 * refresh its data, and then lets the fragment check the network and show a toast; pull-up is left
 * empty.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class MyGodRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyGodFragment fragment;

	MyGodRefreshListener(MyGodFragment myGodFragment) {
		fragment = myGodFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		CoreManager2.getCore(ShenquCore.class).requestList();
		fragment.refreshData();
		this.fragment.checkNetToast();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

}
