/*
 * Answers a three-button dialog only by writing a shared preference flag. The fragment reference
 * is kept but not read here.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.widget.dialog.ThreeButtonDialogListener;
import com.yy.mobile.util.pref.SharedPrefs;

/**
 * The free-traffic "service activated" dialog: a chosen viewing mode (normal or HD client) answers
 * the offer, so it is not shown again; cancel leaves it to come back.
 */
final class MonthlyTrafficDialogListener implements ThreeButtonDialogListener {
    final LivingFragment fragment;

    MonthlyTrafficDialogListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstButtonClick() {
        // Writing false to pref_show_monthly_traffic_activate is what keeps the dialog away. Both
        // mode buttons do the same, and the chosen mode is not stored by this listener.
        SharedPrefs.getInstance().putBoolean("pref_show_monthly_traffic_activate", false);
    }

    @Override
    public void onSecondButtonClick() {
        SharedPrefs.getInstance().putBoolean("pref_show_monthly_traffic_activate", false);
    }

    /**
     * Writes nothing, so the flag stays as it was.
     */
    @Override
    public void onCancel() {
    }
}
