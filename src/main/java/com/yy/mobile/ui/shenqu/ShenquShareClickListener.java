/*
 * Share button handler for a detail list row. Each click passes the stored item, the stored text
 * view and the adapter's context to the ShenquShareManager singleton. Both setters need to run
 * when the row is bound, before any click.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

/**
 * 分享按钮点击事件。
 */
final class ShenquShareClickListener implements View.OnClickListener {
    final ShenquDetailAdapter3 owner;
    /**
     * 要分享的数据
     */
    private ShenquDetailMarshall detail;

    /**
     * 传给分享管理的文本控件。
     */
    private TextView shareView;

    ShenquShareClickListener(ShenquDetailAdapter3 adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        ShenquShareManager.getInstance().shareShenqu(owner.context, this.detail, this.shareView);
    }

    public final void setDetail(ShenquDetailMarshall indexDetail) {
        this.detail = indexDetail;

    }

    public final void setShareView(TextView shareView) {
        this.shareView = shareView;

    }

}
