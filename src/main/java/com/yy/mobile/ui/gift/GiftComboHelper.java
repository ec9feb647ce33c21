package com.yy.mobile.ui.gift;

import android.app.Activity;

/**
 * ChatFragment's {@code comboManager}: follows the screen's life cycle and orientation for the gift
 * combo; hideCombo drops a pending combo.
 */
public class GiftComboHelper {
    Activity activity;
    boolean resumed;
    boolean landscape;
    boolean showing;

    public GiftComboHelper(Activity activity) {
        this.activity = activity;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
        hideCombo();
    }

    public void onLandscape() {
        landscape = true;
    }

    public void onPortrait() {
        landscape = false;
    }

    public void hideCombo() {
        showing = false;
    }
}
