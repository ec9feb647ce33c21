/*
 * Handles taps on an audience row. An expandable entry flips its expanded flag, tells the adapter
 * to redraw, and scrolls to the row if it is the last one. Any other entry asks the fragment for
 * showUserInfoOrSubscribeUser with the row position and mode 1.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;

import com.garvato.core.channel.audience.AudienceInfo;

final class AudienceItemClickListener implements View.OnClickListener {
    final AudienceAdapter adapter;
    final AudienceInfo audience;
    final int position;

    AudienceItemClickListener(AudienceAdapter audienceAdapter, AudienceInfo audienceInfo, int i) {
        this.adapter = audienceAdapter;
        this.audience = audienceInfo;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        boolean z = true;
        if (this.audience.isExpandable()) {
            this.adapter.onAudienceToggled(this.audience.uid);
            AudienceInfo audienceInfo = this.audience;
            if (this.audience.expanded.booleanValue()) {
                z = false;
            }
            audienceInfo.expanded = Boolean.valueOf(z);
            this.adapter.notifyDataSetChanged();
            // After the redraw, a tapped last row is scrolled to with setSelection so the toggled
            // item stays in view.
            if (this.position == this.adapter.getCount() - 1) {
                this.adapter.fragment.audienceListView.getRefreshableView().setSelection(this.position);
            }
            return;
        }
        this.adapter.fragment.showUserInfoOrSubscribeUser(this.position, "\u6b63\u5728\u52a0\u8f7d\u4e2d", 1);
    }
}
