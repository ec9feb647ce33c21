/*
 * On click, asks the adapter's fragment for showUserInfoOrSubscribeUser at the stored position
 * with mode 2 and its own fixed message, unlike the mode-1 loading listener.
 */
package com.yy.mobile.ui.channel.adapter;

import android.view.View;

final class ProcessingClickListener implements View.OnClickListener {
    final AudienceAdapter adapter;
    final int position;

    ProcessingClickListener(AudienceAdapter audienceAdapter, int i) {
        this.adapter = audienceAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.fragment.showUserInfoOrSubscribeUser(this.position, "\u6b63\u5728\u5904\u7406\u4e2d", 2);
    }
}
