/*
 * A LoadDataListener over AudienceFragment's paging: shouldLoadData gates each onLoadData.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.LoadDataListener;

/**
 * Loads the next audience page when the list's last row shows, until the last page came.
 */
final class StatusRetryListener implements LoadDataListener {
    final AudienceFragment fragment;

    StatusRetryListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldLoadData() {
        // Once isLastPage is true, loads stop; the page number is left to requestAudienceList, and
        // nothing here resets it.
        return !fragment.isLastPage;
    }

    @Override
    public final void onLoadData() {
        fragment.requestAudienceList();
    }
}
