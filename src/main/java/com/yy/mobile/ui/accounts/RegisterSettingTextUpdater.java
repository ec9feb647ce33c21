/*
 * Shows a tip message, or hides it when the text is null. It is built with a fixed text and posted
 * to run later.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class RegisterSettingTextUpdater implements Runnable {
    final RegisterSettingPasswordFragment fragment;
    final CharSequence text;

    RegisterSettingTextUpdater(final RegisterSettingPasswordFragment fragment, final CharSequence text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        if (text == null) {
            fragment.tipView.setVisibility(View.GONE);
        }
        else {
            // Only GONE is switched to VISIBLE, so a tip that is INVISIBLE stays invisible even
            // when its text changes.
            if (fragment.tipView.getVisibility() == View.GONE) {
                fragment.tipView.setVisibility(View.VISIBLE);
            }
            // The text is set only when it differs, which skips redundant relayouts when the same
            // tip is posted again.
            if (!text.equals(fragment.tipView.getText())) {
                fragment.tipView.setText(text);
            }
        }
    }
}
