/*
 * Runnable that reaches through the listener to its fragment's audience list and calls
 * onRefreshComplete, which puts away the pull indicator. The list is read when the runnable runs,
 * not when it is posted.
 */
package com.yy.mobile.ui.channel;

/**
 * Posted by AudienceRefreshListener when a pull finds no network: the pull indicator is put away.
 */
final class AudienceRefreshRunnable implements Runnable {
    final AudienceRefreshListener listener;

    AudienceRefreshRunnable(AudienceRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.fragment.audienceListView.onRefreshComplete();
    }
}
