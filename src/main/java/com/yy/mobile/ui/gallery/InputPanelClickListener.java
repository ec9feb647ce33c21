/*
 * Only delegates to the activity's hideSofKeyboard. Taps on the panel's own controls go to their
 * own listeners instead.
 */
package com.yy.mobile.ui.gallery;

import android.view.View;

/** A tap on the input panel outside its controls closes the keyboard. */
final class InputPanelClickListener implements View.OnClickListener {
    private final GalleryAnchorDetailActivity activity;

    InputPanelClickListener(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSofKeyboard();
    }
}
