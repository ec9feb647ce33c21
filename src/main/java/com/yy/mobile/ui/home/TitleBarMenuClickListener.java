/*
 * Calls toggerStatus, the same method MenuBarClickListener and ToggleClickListener call, so every
 * entry point flips one shared menu state.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** The title bar's right nav button until onResume replaces it: opens or closes the category menu. */
final class TitleBarMenuClickListener implements View.OnClickListener {
    final LivingFragment fragment;

    TitleBarMenuClickListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggerStatus();
    }
}
