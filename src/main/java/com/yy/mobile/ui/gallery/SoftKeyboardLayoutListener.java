package com.yy.mobile.ui.gallery;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible height: while the soft keyboard covers more than a quarter of the
 * screen the input panel shows; when the keyboard goes, the panel hides unless the emoticon grid is
 * up.
 */
final class SoftKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GalleryAnchorDetailActivity activity;
    private boolean keyboardShown;

    SoftKeyboardLayoutListener(GalleryAnchorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.decorView == null) {
            return;
        }
        Rect r = new Rect();
        activity.decorView.getWindowVisibleDisplayFrame(r);
        int height = activity.decorView.getRootView().getHeight();
        boolean shown = height > 0 && height - r.bottom > height / 4;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (activity.inputPanel == null) {
            return;
        }
        if (shown) {
            activity.inputPanel.setVisibility(View.VISIBLE);
        } else if (activity.emoticonsView == null || activity.emoticonsView.getVisibility() != View.VISIBLE) {
            activity.inputPanel.setVisibility(View.GONE);
        }
    }
}
