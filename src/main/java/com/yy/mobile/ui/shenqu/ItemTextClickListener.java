/*
 * Share click listener for the song-info area of a new-list row, reused with the row. Each bind
 * sets the row's item and share-count label. A click passes them, with the adapter's context, to
 * the share manager. Until set, the share call gets null for them.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.TextView;

import com.garvato.core.shenqu.ShenquProtocol;

final class ItemTextClickListener implements View.OnClickListener {
    final ShenquNewListAdapter adapter;

    private ShenquProtocol.ShenquDetailMarshall marshall;

    private TextView textView;

    ItemTextClickListener(ShenquNewListAdapter adapt) {
        adapter = adapt;
    }

    @Override
    public void onClick(View v) {
        ShenquShareManager.getInstance().shareShenqu(adapter.context, marshall, textView);
    }

    public void setMarshall(ShenquProtocol.ShenquDetailMarshall marshall) {
        this.marshall = marshall;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
