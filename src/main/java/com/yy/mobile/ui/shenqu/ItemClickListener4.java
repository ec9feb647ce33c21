/*
 * Row click handler for SameSongAdapter. One instance lives on each row view and is re-armed with
 * the bound item and position on every bind, then opens the detail screen with the adapter's full
 * list.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

final class ItemClickListener4 implements View.OnClickListener {
    private ShenquDetailMarshall marshall;
    private int position;
    final SameSongAdapter adapter;

    private ItemClickListener4(SameSongAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    ItemClickListener4(SameSongAdapter adapter, byte marker) {
        this(adapter);
    }

    public void onClick(View view) {
        if (marshall != null && adapter.fragment.checkNetToast()) {
            ActivityNavigator.openShenquDetail(adapter.context, marshall, position, adapter.marshalls, "12002");
        }
    }

    public void setMarshall(ShenquDetailMarshall marshall) {
        this.marshall = marshall;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
