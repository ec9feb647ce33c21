/*
 * Load-more hook for the tag list. When more data may exist it resets the core query and requests
 * a page for the current tag; otherwise it declines and ends the loading indicator after a delay.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.garvato.core.CoreFactory;
import com.garvato.core.shenqu.ShenquCore;

final class TagLoadMoreListener implements LoadDataListener
{
    final ShenquTagActivity activity;

    TagLoadMoreListener(ShenquTagActivity shenquTagActivity)
    {
        activity = shenquTagActivity;
    }

    @Override
    public void onLoadData()
    {
        activity.isPullRefresh = false;
        CoreFactory.getCore(ShenquCore.class).resetQuery();
        ShenquTagActivity.requestPage(activity, activity.currentTag);
    }

    @Override
    public boolean shouldLoadData()
    {
        if(activity.noMoreData)
        {
            (new Handler()).postDelayed(new TagLoadMoreRunnable(this), 500L);
            return false;
        } else
        {
            return true;
        }
    }

}
