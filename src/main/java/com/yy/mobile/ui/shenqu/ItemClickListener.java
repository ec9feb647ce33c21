/*
 * Opens a song's detail page when a row or its cover is tapped. ShenquLineAdapter creates one
 * listener per row view and calls setMarshall on every bind, so the song opened is the one last
 * bound to that view. The adapter's song list, the fragment's query type and its sub data code
 * decide the position, the code passed on and whether a statistics event is reported.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;

/**
 * 项列表点击事件
 */
final class ItemClickListener implements View.OnClickListener {

    /**
     * 神曲数据
     */
    private ShenquProtocol.ShenquDetailMarshall marshall;

    /**
     * 项目索引位置
     */
    private int position;

    /**
     * ShenquLineAdapter
     */
    final ShenquLineAdapter adapter;

    ItemClickListener(ShenquLineAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 神趣项目点击事件响应
     */
    @Override
    public final void onClick(View view) {
        // Position is the index within adapter.marshalls, which holds songs only. Past 100 songs
        // it is one less than the list row, which also counts the title. indexOf uses equals,
        // returning the first match, or -1 if the song is absent.
        position = adapter.marshalls.indexOf(marshall);
        Logger2.info("ShenquDynamicListFragment", "ItemOnClick-->mQuestType=" + adapter.fragment.queryType + ", subDataCode=" + adapter.fragment.subDataCode);
        // Query types 10003, 10004 and 10005 pass the fixed codes 11004, 11005 and 11006 and
        // report a click event labelled with subDataCode. Any other type passes subDataCode itself
        // as the code and reports nothing.
        if (adapter.fragment.queryType == 10003) {
            ActivityNavigator.openShenquDetail(adapter.context, marshall, position,
                    (ArrayList) adapter.marshalls, "11004");
            CoreManager.getCore(StatisticsClient.class).reportEventWithLabel(CoreManager.getCore(IAuthCore.class).getUserId(),
                    "ShenQuZPClick", adapter.fragment.subDataCode);
        } else if (adapter.fragment.queryType == 10004) {
            ActivityNavigator.openShenquDetail(adapter.context, marshall, position,
                    (ArrayList) adapter.marshalls, "11005");
            CoreManager.getCore(StatisticsClient.class).reportEventWithLabel(CoreManager.getCore(IAuthCore.class).getUserId(),
                    "ShenQuZPClick", adapter.fragment.subDataCode);
        } else if (adapter.fragment.queryType == 10005) {
            ActivityNavigator.openShenquDetail(adapter.context, marshall, position,
                    (ArrayList) adapter.marshalls, "11006");
            CoreManager.getCore(StatisticsClient.class).reportEventWithLabel(CoreManager.getCore(IAuthCore.class).getUserId(),
                    "ShenQuZPClick", adapter.fragment.subDataCode);
        } else {
            ActivityNavigator.openShenquDetail(adapter.context, marshall, position,
                    (ArrayList) adapter.marshalls, adapter.fragment.subDataCode);
        }
    }

    /**
     * 设置神曲数据
     */
    public final void setMarshall(ShenquProtocol.ShenquDetailMarshall marshall) {
        this.marshall = marshall;
    }

}
