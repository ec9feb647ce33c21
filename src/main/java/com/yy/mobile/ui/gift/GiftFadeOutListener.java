/*
 * Starts the exit animation of a gift view when the one second hold that GiftShowListener runs on
 * its fade child ends; this is the path for gifts that are not priority gifts. The exit slides the
 * view's inner container one width to the left while fading it out over 100ms. GiftRecycleListener
 * then hides the view and returns it to the controller's pool. The interpolators are shared fields
 * of GiftDisplayController.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.ui.gift.widget.GiftView;

/**
 * Starts the exit animation of the gift view once the waiting animation ends
 */
final class GiftFadeOutListener implements AnimationListener {

    final GiftDisplayController owner;
    /** 需要更新的控件 */
    private GiftView view;

    public GiftFadeOutListener(GiftDisplayController owner, GiftView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation alpha = null;
        // Portrait views (gift selected) slide by the parent's width and landscape views by their
        // own width; for example, a 400px wide landscape view moves to -400px.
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
            // AnimationSet(false) keeps the decelerate interpolator on the slide and the linear
            // one on the fade instead of one shared interpolator.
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
        // Fill-after holds the container hidden to the left after it ends, until the recycle
        // listener makes the whole view invisible.
        alpha.setFillAfter(true);
        // The recycle listener puts the view back into availableViews; it is the last step of the
        // show, hold and exit chain.
        alpha.setAnimationListener(new GiftRecycleListener(owner, view));
        View v = view.findViewById(R.id.gift_container_include);
        v.startAnimation(alpha);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
