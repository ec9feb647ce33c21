/*
 * Scheduled by the handler three seconds after a gift view is shown; if the view is still visible,
 * the task hides it and, when the view matches the current orientation, puts it back into the
 * controller's pool with position 0 views at the head.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.yy.mobile.ui.gift.widget.GiftView;

/**
 * Hides the gift view and returns it to the available views
 */
final class GiftHideTask implements Runnable {

    final GiftDisplayController owner;
    final GiftView view;

    GiftHideTask(GiftDisplayController owner, GiftView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // A view that is already hidden, for example by GiftRecycleListener, is left alone and is
        // not added again.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            GiftDisplayController.cancelHide(view);
            view.setVisibility(View.INVISIBLE);
            // Portrait views are the ones with the gift selected, so a view from the other
            // orientation stays out of the pool after a switch.
            if (owner.isPortrait == view.isGiftSelected()) {
                if (view.getPosition() == 0) {
                    owner.availableViews.add(0, view);
                } else {
                    owner.availableViews.add(view);
                }
            }
        }
    }

}
