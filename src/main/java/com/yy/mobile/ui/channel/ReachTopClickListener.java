/*
 * Handles the reach-top click on the contribution list. The checks run in order: network, login,
 * channel type, then channel mode. The first failed check shows a prompt and stops. Only when all
 * checks pass is the parent ChannelFragment asked to handle the click and a statistics event
 * reported.
 */
package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.support.v4.app.Fragment;
import android.view.View;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistics.StatisticsClient;

final class ReachTopClickListener implements View.OnClickListener {
    final ContributionListFragment fragment;

    ReachTopClickListener(ContributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    	
    	Logger2.info(this, "mReachTopOnClickListener onClick()");
        if (fragment.isNetworkAvailable()) {
            if (!fragment.isLogined()) {
                fragment.showLoginDialog();
                return;
            } else if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelType == ChannelInfo.ChannelType.NULL_TYPE) {
                fragment.toast(R.string.reach_top_channel_not_ready);
                return;
            } else if (CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode == ChannelInfo.ChannelMode.Free_Mode) {
                fragment.toast(R.string.reach_top_free_mode);
                return;
            } else {
            	//调用 ChannelFragment 的 richestTopOnClick();
                Fragment parentFragment = fragment.getParentFragment();
                // Only a parent that is a ChannelFragment receives the call; with any other parent
                // nothing is forwarded, but the event below is still reported.
                if (!(parentFragment == null || !(parentFragment instanceof ChannelFragment))) {
                    ((ChannelFragment)parentFragment).richestTopOnClick();
                }
                CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "SecListGift", "SecList");
                return;
            }
        }
        // Reached only when isNetworkAvailable returns false.
        fragment.checkNetToast();
    }
}
