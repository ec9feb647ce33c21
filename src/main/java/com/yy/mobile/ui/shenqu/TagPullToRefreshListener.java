/*
 * Pull-down handler for the tag list. It marks the load as a pull refresh, resets paging and the
 * core query, and requests the current tag's page again; pulling up does nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreFactory;
import com.garvato.core.shenqu.ShenquCore;

final class TagPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{

    final ShenquTagActivity activity;

    TagPullToRefreshListener(ShenquTagActivity shenquTagActivity)
    {
        activity = shenquTagActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.isPullRefresh = true;
        ShenquTagActivity.resetPage(activity);
        CoreFactory.getCore(ShenquCore.class).resetQuery();
        ShenquTagActivity.requestPage(activity, activity.currentTag);
        // Runs after the request is sent; its result is not used here.
        activity.checkNetToast();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
    }

}
