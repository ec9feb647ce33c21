package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * Records a statistic for the signed-in user, then calls openPrivilegePage on the activity. The event is
 * sent first.
 */
final class AnchorDetailInfoClickListener implements View.OnClickListener {
    final AnchorDetailInfoActivity activity;

    AnchorDetailInfoClickListener(AnchorDetailInfoActivity anchorDetailInfoActivity) {
        this.activity = anchorDetailInfoActivity;
    }

    @Override
    public final void onClick(View v) {
        CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "NoblePageSource", "103");
        AnchorDetailInfoActivity.openPrivilegePage(this.activity);
    }
}
