/*
 * Opens a recommended live channel when the "just look" control is tapped, taking the head of
 * MainActivity's cached recommendation list, or requests a new list when the cache cannot be used.
 * Nothing happens when checkNetToast returns false. Each use removes the entry it took, so
 * repeated taps walk through the list until it is empty and a request is made.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.garvato.core.auth.IAuthCore;
import com.garvato.core.live.gson.LiveItem;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticsClient;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class JustLookClickListener implements View.OnClickListener {
    final MainActivity activity;

    JustLookClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.checkNetToast()) {
            try {
                // Cached recommendations are used for two minutes, otherwise fresh ones are requested
                if (Math.abs(System.currentTimeMillis() - this.activity.recommendTime) > 120000 || this.activity.recommendList == null || this.activity.recommendList.size() <= 0) {
                    // On this path the tap opens no channel; it only asks for recommendations.
                    this.activity.channelStatsManager.requestRecommendInfos(Boolean.valueOf(true));
                    Logger2.verbose(this, "mJustLook getRecommendInfos");
                    return;
                }
                // A null head entry is not removed, so the request below runs and the entry stays
                // in the list.
                LiveItem liveItem = this.activity.recommendList.get(0);
                if (liveItem != null) {
                    // Only sid and ssid are copied into a fresh item, and that item is the one
                    // used to open the channel.
                    this.activity.recommendItem = new LiveItem();
                    this.activity.recommendItem.sid = liveItem.sid;
                    this.activity.recommendItem.ssid = liveItem.ssid;
                    // The entry is removed before opening, so the next tap uses the next one; for
                    // example, three cached items and three taps within two minutes open the three
                    // entries in order.
                    this.activity.recommendList.remove(0);
                    Logger2.verbose(this, "mJustLook click use listData mRecommendInfos.size()=" + this.activity.recommendList.size());
                    ActivityNavigator.openChannelWithAnimation(this.activity, this.activity.noChannelView, this.activity.recommendItem.sid, this.activity.recommendItem.ssid, "12002");
                    CoreManager.getCore(StatisticsClient.class).report(CoreManager.getCore(IAuthCore.class).getUserId(), "Live", "LiveRandom");
                    return;
                }
                this.activity.channelStatsManager.requestRecommendInfos(Boolean.valueOf(true));
            } catch (Exception e) {
                this.activity.channelStatsManager.requestRecommendInfos(Boolean.valueOf(true));
            }
        }
    }
}
