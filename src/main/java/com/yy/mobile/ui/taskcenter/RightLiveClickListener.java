/*
 * Opens the right live of a recommendation row with its sid and ssid, the adapter's context and
 * the fixed "10000" argument; the pair is captured at bind time, so its right side must be set.
 */
package com.yy.mobile.ui.taskcenter;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

/**
 * 描述：点击进入右侧直播频道.<br />
 */
final class RightLiveClickListener implements View.OnClickListener
{

    /**
     * 所属adapter.<br />
     */
    final RecommendPairAdapter adapter;

    /**
     * pair.<br />
     */
    final RecommendPair pair;

    RightLiveClickListener(RecommendPairAdapter adapter, RecommendPair pair)
    {
        this.adapter = adapter;
        this.pair = pair;
    }

    @Override
    public void onClick(View view)
    {
        ActivityNavigator.openChannelAccess(adapter.context, pair.right.sid, pair.right.ssid, "10000");
    }
}
