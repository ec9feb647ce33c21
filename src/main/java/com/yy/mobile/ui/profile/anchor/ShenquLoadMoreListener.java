/*
 * Paging hook for the shenqu list: on the last page it refuses to load and calls onRefreshComplete
 * on the list after 500 ms; otherwise it advances the page and requests it.
 */
package com.yy.mobile.ui.profile.anchor;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquLoadMoreListener implements LoadDataListener {
	final AnchorShenquFragment fragment;
	
	ShenquLoadMoreListener(AnchorShenquFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public final boolean shouldLoadData() {
        if (this.fragment.isLastPage) {
            this.fragment.getHandler().postDelayed(new ShenquLoadMoreRunnable(this), 500);
            return false;
        }
        return true;
    }

	@Override
    public final void onLoadData() {
        // isRefreshing false marks this request as a next page rather than a pull refresh.
        this.fragment.isRefreshing = false;
        AnchorShenquFragment shenquFragment = this.fragment;
        shenquFragment.page = (shenquFragment.page + 1);
        CoreManager2.getCore(ShenquCore.class).onLoadMore();
        this.fragment.requestPublishedPage();
    }
}
