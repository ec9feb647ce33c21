/*
 * On click, reports statistics event 0201 for the current user, then opens the search screen from
 * the fragment's activity with argument 2.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 点击事件
 */
final class PublishClickListener implements View.OnClickListener {

    /**
     * ShenquFragment
     */
    final ShenquFragment fragment;

    PublishClickListener(ShenquFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击事件
     */
    @Override
    public final void onClick(View view) {
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
                "0201");
        // getActivity returns null when the fragment is detached.
        ActivityNavigator.openSearch((Context) fragment.getActivity(), 2);
    }
}
