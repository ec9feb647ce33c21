/*
 * Opens a live channel on click. If the channel core reports a current channel, that one is opened
 * again. Otherwise the head of MainActivity's cached recommendation list is copied into
 * recommendItem, removed from the list and opened. When that list is null, empty, older than
 * 120000 ms or has a null head, or any step throws, fresh recommendations are requested and
 * nothing opens. The LivePlay event is reported only after navigation.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.live.gson.LiveItem;

final class ChannelEntryClickListener implements View.OnClickListener {
    final MainActivity activity;

    ChannelEntryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long topSid = 0;
        long subSid = 0;
        ChannelInfo channelInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();
        topSid = channelInfo.topSid;
        subSid = channelInfo.subSid;
        // A zero topSid is treated as no current channel. Math.abs also counts a recommendTime
        // more than two minutes in the future as stale.
        if (topSid == 0) {
            try {
                // 推荐列表超过两分钟或为空时重新请求
                if (Math.abs(System.currentTimeMillis() - activity.recommendTime) > 120000
                        || activity.recommendList == null || activity.recommendList.size() <= 0) {
                    activity.channelStatsManager.requestRecommendInfos(true);
                    Logger2.e(this, "mChannelTabImageBtn click getRecommendInfos");
                    return;
                }
                LiveItem tempBean = activity.recommendList.get(0);
                if (tempBean == null) {
                    activity.channelStatsManager.requestRecommendInfos(true);
                    return;
                }
                activity.recommendItem = new LiveItem();
                topSid = tempBean.sid;
                activity.recommendItem.sid = topSid;
                subSid = tempBean.ssid;
                activity.recommendItem.ssid = subSid;
                // Removing the head means the next click uses the following item; once the last
                // item has been taken, the next click requests new data.
                activity.recommendList.remove(0);
                Logger2.e(this, "mChannelTabImageBtn click use listData mRecommendInfos.size="
                        + activity.recommendList.size());
            } catch (Exception e) {
                activity.channelStatsManager.requestRecommendInfos(true);
                return;
            }
        }

        ActivityNavigator.openChannelWithAnimation(activity, activity.channelAvatar, topSid, subSid, "12003");
        (CoreManager.getCore(StatisticsClient.class)).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
                "Live", "LivePlay");
    }
}
