package com.yy.mobile.ui.channel;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.noble.NobleService;
import com.garvato.core.statistic.StatisticsClient;

/**
 * When the noble head is tapped, reports a statistics event and hides the renew container. It then
 * asks NobleService to show its tip with the head click type.
 */
final class NobleHeadClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    NobleHeadClickListener(ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The event code depends only on whether NobleConfig.retryCount is exactly 1.
        if(NobleConfig.retryCount == 1) {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0501", "0006");
        }
        else {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0501", "0004");
        }

        this.fragment.nobleRenewContainer.setVisibility(8);
        CoreManager2.getCore(NobleService.class).showNobleTip("click_type_head");
    }
}
