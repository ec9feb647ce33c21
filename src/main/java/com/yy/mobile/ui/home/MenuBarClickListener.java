/*
 * Calls toggerStatus, the same method the title bar and toggle icon listeners call, so all three
 * act on one menu state.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** The category menu bar above the open menu: a tap closes (or opens) the menu. */
final class MenuBarClickListener implements View.OnClickListener {
    final LivingFragment fragment;

    MenuBarClickListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggerStatus();
    }
}
