/*
 * Opens the matched channel with the sid and sub-channel id captured when the listener was built,
 * using the adapter's context and a fixed entry code.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

final class SearchMatchClickListener implements View.OnClickListener {
    final SearchMatchAdapter adapter;
    final long sid;
    final long subSid;

    SearchMatchClickListener(SearchMatchAdapter searchMatchAdapter, long j, long j2) {
        this.adapter = searchMatchAdapter;
        this.sid = j;
        this.subSid = j2;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openChannelAccess(this.adapter.context, this.sid, this.subSid, "13002");
    }
}
