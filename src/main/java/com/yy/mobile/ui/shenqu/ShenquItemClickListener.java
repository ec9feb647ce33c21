/*
 * Per-row click handler that opens the song detail screen for the row's stored item. It passes
 * along the adapter's whole details list and the row position. It then sends a ShenQuZPClick
 * statistics event tagged with the current user id and the adapter owner's commentText.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.ArrayList;

/**
 * <p/>
 * <ol>
 * <li/>切换至神曲详情界面。
 * </ol>
 */
final class ShenquItemClickListener implements View.OnClickListener {
    final ShenquDetailAdapter3 owner;
    /**
     * 单项数据
     */
    private ShenquDetailMarshall detail;
    /**
     * 单项数据在本组数据中的位置。
     */
    private int position;

    ShenquItemClickListener(ShenquDetailAdapter3 adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openShenquDetail(owner.context, this.detail, this.position, (ArrayList) owner.details, "11001");

        Logger2.info("TAG","ItemOnClick-->subDataCode=" + owner.owner.commentText);
        {
            // 打点统计
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(
                    CoreManager.getCore(IAuthCore.class).getUserId(),
                    "ShenQuZPClick",owner.owner.commentText);
        }

    }

    /**
     * setDetail and setPosition must be called each time a recycled row is rebound, because
     * onClick reads only these stored values.
     */
    public final void setDetail(ShenquDetailMarshall indexDetail) {
        this.detail = indexDetail;
    }

    public final void setPosition(int indexPosition) {
        this.position = indexPosition;
    }

}
