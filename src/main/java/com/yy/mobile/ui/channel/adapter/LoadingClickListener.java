/*
 * On click, asks the adapter's fragment for showUserInfoOrSubscribeUser at the stored position
 * with mode 1, the same call AudienceItemClickListener makes for plain rows.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;

final class LoadingClickListener implements View.OnClickListener {
    final AudienceAdapter adapter;
    final int position;

    LoadingClickListener(AudienceAdapter audienceAdapter, int i) {
        this.adapter = audienceAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.fragment.showUserInfoOrSubscribeUser(this.position, "\u6b63\u5728\u52a0\u8f7d\u4e2d", 1);
    }
}
