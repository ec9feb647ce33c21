/*
 * Pull-down handler for the tanmu list. When checkNetToast() returns true, it resets paging,
 * rereads the shenqu id from the activity, and queries both the tanmu page and the shenqu info;
 * pulling up does nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreFactory;
import com.garvato.core.shenqu.ShenquCore;

final class TanmuPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{

    final ShenquTanmuListFragment fragment;

    TanmuPullToRefreshListener(ShenquTanmuListFragment tanmuListFragment)
    {
        fragment = tanmuListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        fragment.listView.invalidate();
        // Nothing is queried unless checkNetToast() returns true. Otherwise onRefreshComplete() is called and the
        // reload view shown.
        if(fragment.checkNetToast())
        {
            // Set true here, while load-more sets it false.
            fragment.getActivity(ShenquDisplayActivity.class).setAddCommentSuccess(true);
            // Paging is reset before the query so that the request uses the reset pageNo.
            ShenquTanmuListFragment.resetPage(fragment);
            fragment.shenquId = fragment.getActivity(ShenquDisplayActivity.class).getShenquId();
            CoreFactory.getCore(ShenquCore.class).queryTanmuList(fragment.shenquId, fragment.pageNo, fragment.pageSize);
            CoreFactory.getCore(ShenquCore.class).queryShenquInfo(fragment.shenquId);
            // After 5 s, if no rows have arrived, onRefreshComplete() is called on the list.
            fragment.handler.postDelayed(new TanmuEmptyCheckRunnable(this), 5000L);
        } else
        {
            fragment.listView.onRefreshComplete();
            fragment.showReload();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
    }

}
