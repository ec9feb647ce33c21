/*
 * Runs the exit animation of a gift view once its mask animation reports it is done.
 * GiftShowListener registers this callback on the view's MaskImageView for priority gifts, and
 * onAction slides and fades the view's inner container to the left. It then hands the view to
 * GiftRecycleListener, which hides it and returns it to the controller's pool. The interpolators
 * are shared fields of GiftDisplayController.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.ui.gift.widget.ActionCallback;
import com.yy.mobile.ui.gift.widget.GiftView;

/**
 * 遮罩动画执行完后的回调，开始退出动画
 */
final class GiftAnimationCallback implements ActionCallback {
    final GiftDisplayController owner;
    /** 需要更新的控件 */
    private GiftView view;

    /**
     * constructor
     * @param view
     */
    public GiftAnimationCallback(GiftDisplayController owner, GiftView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAction() {
        Animation alpha = null;
        // Portrait views (gift selected) move by the parent's width and landscape views by their
        // own width, so either one leaves fully to the left. For example, in a 1080px wide parent
        // a portrait view travels to -1080px in 100ms while fading from opaque to clear.
        if (view.isGiftSelected()) {
            TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
                    -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            translate.setDuration(100);
            translate.setFillAfter(true);
            translate.setInterpolator(owner.decelerateInterpolator);
            AlphaAnimation alpha2 = new AlphaAnimation(1, 0);
            alpha2.setDuration(100);
            alpha2.setFillAfter(true);
            alpha2.setInterpolator(owner.linearInterpolator);
            // AnimationSet(false) lets each child keep its own interpolator: decelerate for the
            // slide and linear for the fade.
            AnimationSet setAlpha = new AnimationSet(false);
            setAlpha.addAnimation(translate);
            setAlpha.addAnimation(alpha2);
            alpha = setAlpha;
        } else {
            TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            translate.setDuration(100);
            translate.setFillAfter(true);
            translate.setInterpolator(owner.decelerateInterpolator);
            AlphaAnimation alpha2 = new AlphaAnimation(1, 0);
            alpha2.setDuration(100);
            alpha2.setFillAfter(true);
            alpha2.setInterpolator(owner.linearInterpolator);
            AnimationSet setAlpha = new AnimationSet(false);
            setAlpha.addAnimation(translate);
            setAlpha.addAnimation(alpha2);
            alpha = setAlpha;
        }
        // Fill-after keeps the container off screen and transparent after the 100ms end, until the
        // recycle listener hides the whole view.
        alpha.setFillAfter(true);
        // The recycle listener is the step that makes the view invisible, drops its pending hide
        // task and puts it back into availableViews.
        alpha.setAnimationListener(new GiftRecycleListener(owner, view));
        // Only the gift_container_include child is animated; the GiftView itself stays visible
        // until the recycle listener hides it.
        View v = view.findViewById(R.id.gift_container_include);
        v.startAnimation(alpha);
    }

}
