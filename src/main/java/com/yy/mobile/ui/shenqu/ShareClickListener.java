/*
 * Starts sharing one song when a row's share area is tapped. The adapter creates one listener per
 * row view and, on each bind, sets the song and the share-count text view that the share manager
 * receives.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol;

/**
 * 分享点击事件
 */
final class ShareClickListener implements View.OnClickListener {

    /**
     * 神曲数据
     */
    private ShenquProtocol.ShenquDetailMarshall marshall;

    /**
     * 文本用于显示分享数量
     */
    private TextView shareCountView;

    /**
     * ShenquLineAdapter
     */
    final ShenquLineAdapter adapter;

    ShareClickListener(ShenquLineAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 点击事件响应
     */
    @Override
    public final void onClick(View view) {
        // Both fields stay null until the adapter's first bind sets them.
        ShenquShareManager.getInstance().shareShenqu(adapter.context, marshall, shareCountView);
    }

    /**
     * 设置神曲数据
     */
    public final void setMarshall(ShenquProtocol.ShenquDetailMarshall marshall) {
        this.marshall = marshall;
    }

    /**
     * 分享数展示文本视图
     */
    public final void setShareCountView(TextView shareCountView) {
        this.shareCountView = shareCountView;
    }

}
