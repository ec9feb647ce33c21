/*
 * Opens the left live of a recommendation row with its sid and ssid, the adapter's context and the
 * fixed "10000" argument; the pair is captured when the row is bound.
 */
package com.yy.mobile.ui.taskcenter;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

/**
 * 描述：点击进入左侧直播频道.<br />
 */
final class LeftLiveClickListener implements View.OnClickListener
{

    /**
     * 所属adapter.<br />
     */
    final RecommendPairAdapter adapter;

    /**
     * pair.<br />
     */
    final RecommendPair pair;

    LeftLiveClickListener(RecommendPairAdapter adapter, RecommendPair pair)
    {
        this.adapter = adapter;
        this.pair = pair;
    }

    @Override
    public void onClick(View view)
    {
        ActivityNavigator.openChannelAccess(adapter.context, pair.left.sid, pair.left.ssid, "10000");
    }
}
