/*
 * A click listener on the overlay itself; it hides overlayContainer exactly as
 * MicInfoClickListener does, so both close paths end in the same state.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * A touch on the dimmed overlay closes it (and the mic info dialog it holds).
 */
final class OverlayClickListener implements View.OnClickListener {
    final AudienceFragment fragment;

    OverlayClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.overlayContainer.setVisibility(View.GONE);
    }
}
