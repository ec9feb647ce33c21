/*
 * Share state that ShenquShareManager keeps per resId between a completed share and the server
 * reply: the item, its count view and an optional adapter.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class ShareRecord {
    public ShenquDetailMarshall marshall;
    public TextView countView;
    public BaseAdapter adapter = null;
    final ShenquShareManager shareManager;

    ShareRecord(ShenquShareManager shareManager) {
        this.shareManager = shareManager;
    }
}
