/*
 * Click handler that records a noble-entry statistics event and opens the noble page, but only
 * while the chat fragment is alive.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.noble.NobleConfig;
import com.garvato.core.statistic.StatisticsClient;

final class GiftStatClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    GiftStatClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.isFragmentAlive()) {
            // Under event 0501, the label is 0005 when NobleConfig.retryCount is exactly 1, and
            // 0003 for any other count.
            if (NobleConfig.retryCount == 1) {
                CoreManager.getCore(StatisticsClient.class).sendEventWithLabel(
                                CoreManager.getCore(IAuthCore.class).getUserId(),
                                "0501", "0005");
            } else {
                CoreManager.getCore(StatisticsClient.class).sendEventWithLabel(
                                CoreManager.getCore(IAuthCore.class).getUserId(),
                                "0501", "0003");
            }

            ChatFragment.openNoblePage(fragment);
        }
    }
}
