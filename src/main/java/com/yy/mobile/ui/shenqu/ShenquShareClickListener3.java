/*
 * Share action for one recommend row. The adapter rebinds the record and the row's share-count
 * view on every getView. onClick hands both, with the adapter's context, to the ShenquShareManager
 * singleton.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class ShenquShareClickListener3 implements View.OnClickListener {
    final ShenquDetailAdapter2 adapter;

    private ShenquDetailMarshall item;
    private TextView shareCountView;

    ShenquShareClickListener3(ShenquDetailAdapter2 adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final void onClick(View v) {
        ShenquShareManager.getInstance().shareShenqu(this.adapter.context, this.item, this.shareCountView);
    }

    public final void setItem(ShenquDetailMarshall item) {
        this.item = item;
    }

    public final void setShareCountView(TextView shareCountView) {
        this.shareCountView = shareCountView;
    }
}
