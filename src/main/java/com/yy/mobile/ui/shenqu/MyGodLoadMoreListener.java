/*
 * Drives load-more paging for MyGodFragment. Once the fragment reports the end, it declines to
 * load; otherwise it loads the fragment's next page with its page size.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;

final class MyGodLoadMoreListener implements LoadDataListener {

	final MyGodFragment fragment;

	MyGodLoadMoreListener(MyGodFragment myGodFragment) {
		fragment = myGodFragment;
	}

	@Override
	public void onLoadData() {
		// This load is marked as not coming from a pull-down refresh.
		fragment.refreshing = false;
		MyGodFragment.loadPage(fragment, fragment.nextPageNo,
				fragment.pageSize);

	}

	@Override
	public boolean shouldLoadData() {
		if (fragment.isEnd) {
			// At the end the indicator is still closed, 500 ms later, by MyGodDelayedLoadTask.
			new Handler().postDelayed(new MyGodDelayedLoadTask(this), 500);
			return false;
		}
		return true;
	}
}
