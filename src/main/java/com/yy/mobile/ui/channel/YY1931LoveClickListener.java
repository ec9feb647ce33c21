/*
 * A click listener bound to one adapter and one work.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.garvato.core.channel.yy1931works.ChannelYY1931WorkInfo;

/** Love +1 for the row's video: shown at once and sent to the server. */
final class YY1931LoveClickListener implements View.OnClickListener {
    final YY1931WorksAdapter adapter;
    final ChannelYY1931WorkInfo work;

    YY1931LoveClickListener(YY1931WorksAdapter adapter, ChannelYY1931WorkInfo work) {
        this.adapter = adapter;
        this.work = work;
    }

    @Override
    public void onClick(View view) {
        // The local count rises first, whatever the server answer; the request then carries the
        // same id as decimal text.
        adapter.addLove(work.id);
        adapter.fragment.queryLoveIncV2(String.valueOf(work.id));
    }
}
