/*
 * A Runnable holding its AudienceFragment; run resets the fragment's paging state and starts the
 * audience request.
 */
package com.yy.mobile.ui.channel;

/**
 * Posted by onCreateView 2 s after the view is made: the first request of the online list.
 */
final class InitialRefreshRunnable implements Runnable {
    final AudienceFragment fragment;

    InitialRefreshRunnable(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The delay can outlive the activity, so the request is made only while checkActivityValid
        // holds.
        if (fragment.checkActivityValid()) {
            fragment.needMicRefresh = true;
            // These are the fields requestAudienceList reads, so this request starts from page 1
            // with a mic refresh.
            fragment.pageIndex = 1;
            fragment.requestAudienceList();
        }
    }
}
