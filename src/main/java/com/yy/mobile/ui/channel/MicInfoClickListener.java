/*
 * Hiding overlayContainer removes the whole overlay, the same state OverlayClickListener leaves
 * after a tap outside the dialog.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * The "got it" button of the mic info dialog closes the overlay that holds it.
 */
final class MicInfoClickListener implements View.OnClickListener {
    final AudienceFragment fragment;

    MicInfoClickListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.overlayContainer.setVisibility(View.GONE);
    }
}
