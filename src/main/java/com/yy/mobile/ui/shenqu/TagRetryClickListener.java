/*
 * Retry button handler: shows the loading state, resets the core query and requests the current
 * tag's page again. Unlike a pull refresh, it neither resets paging nor changes isPullRefresh.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreFactory;
import com.garvato.core.shenqu.ShenquCore;

final class TagRetryClickListener implements View.OnClickListener
{

    final ShenquTagActivity activity;

    TagRetryClickListener(ShenquTagActivity shenquTagActivity)
    {
        activity = shenquTagActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showLoading();
        CoreFactory.getCore(ShenquCore.class).resetQuery();
        ShenquTagActivity.requestPage(activity, activity.currentTag);
    }

}
