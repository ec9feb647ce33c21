/*
 * Ends a gift view's show cycle when its exit animation finishes. It drops the view's pending hide
 * task, hides the view, returns it to the controller's pool if it belongs to the current
 * orientation, and resets the view's mask image so that the next show starts clean.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.ui.gift.widget.MaskImageView;

/** 
 * A listener to set the view into the recycle
 *
 */
final class GiftRecycleListener implements AnimationListener{
    final GiftDisplayController owner;
    /** 需要更新的控件 */
    private GiftView view;
    
    /**
     * constructor
     * @param view
     */
    public GiftRecycleListener(GiftDisplayController owner, GiftView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //完成使命，恢复原状
        GiftDisplayController.cancelHide(view);
        view.setVisibility(View.INVISIBLE);
        // Portrait views have the gift selected; in portrait, for example, a landscape view that
        // finishes late is hidden but not pooled. Position 0 goes to the head so it is reused
        // first.
        if (owner.isPortrait == view.isGiftSelected()) {
            if (view.getPosition() == 0) {
                owner.availableViews.add(0, view);
            } else {
                owner.availableViews.add(view);
            }
        }
        ((MaskImageView) view.findViewById(R.id.iv_gift_item_mask)).reset();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
