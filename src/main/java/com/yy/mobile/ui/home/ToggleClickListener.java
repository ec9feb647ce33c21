/*
 * Calls toggerStatus, shared with the title bar and menu bar listeners, so the menu state stays
 * the same whichever control is used.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** The toggle icon beside the tab strip: opens or closes the category menu. */
final class ToggleClickListener implements View.OnClickListener {
    final LivingFragment fragment;

    ToggleClickListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggerStatus();
    }
}
