package com.yy.mobile.ui.channel;

/**
 * Holds the fragment strongly and only forwards to AudienceFragment.updateMicUiState when run.
 */
final class AudienceUpdateRunnable implements Runnable {

    final AudienceFragment fragment;

    AudienceUpdateRunnable(final AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.updateMicUiState();

    }
}
