/*
 * A Runnable holding its AudienceFragment; it ends the waiting states whether or not an answer
 * came.
 */
package com.yy.mobile.ui.channel;

/**
 * Posted 10 s after each audience page request: the pull-to-refresh and the list footer stop
 * waiting, and a list still empty shows the reload view.
 */
final class RequestTimeoutTask implements Runnable {
    final AudienceFragment fragment;

    RequestTimeoutTask(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Both calls below need a valid activity and a non-null list view, so either lack ends the
        // task.
        if (!fragment.checkActivityValid() || fragment.audienceListView == null) {
            return;
        }
        // Both loading indicators are stopped whether or not an answer arrived in the meantime.
        fragment.audienceListView.onRefreshComplete();
        fragment.statusController.onLoadComplete();
        // Rows already in the list are kept; only a count of 0 switches to the reload view.
        if (fragment.adapter.getCount() == 0) {
            fragment.showReload(0, 0);
        }
    }
}
