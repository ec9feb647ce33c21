/*
 * Shows the drag-to-send guide once its delay has passed, if the fragment's activity is still
 * valid.
 */
package com.yy.mobile.ui.gift;

/**
 * 延时显示拖拽送礼引导
 */
final class DragGuideRunnable implements Runnable {
    final GiftListFragment fragment;

    DragGuideRunnable(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips the guide if the activity is no longer valid when the delayed task runs.
        if (fragment.checkActivityValid()) {
            GiftListFragment.showDragGuide(fragment);
        }
    }
}
