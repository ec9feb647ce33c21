/*
 * Receives the end of a gift view's enter animation and starts the stage that leads to its exit.
 * Priority gifts run the view's mask animation, whose callback starts the exit. Other gifts run a
 * one second animation on the fade child that only serves as a timer, and its listener starts the
 * exit. Both paths end in GiftRecycleListener returning the view to the pool.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.yy.mobile.ui.gift.widget.ActionCallback;
import com.yy.mobile.ui.gift.widget.GiftView;
import com.yy.mobile.ui.gift.widget.MaskImageView;

/**
 *
 * 进入动画执行完毕后的回调类<br>
 *
 */
final class GiftShowListener implements AnimationListener {
    final GiftDisplayController owner;
    /** 需要更新的控件 */
    private GiftView view;
    /**
     * True for gifts taken from the priority queue, as passed in by the handler.
     */
    private boolean useMask;

    /**
     * constructor
     * @param view
     */
    public GiftShowListener(GiftDisplayController owner,GiftView view, boolean useMask) {
        this.owner = owner;
        this.view = view;
        this.useMask = useMask;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The view is set visible again here as the enter animation begins.
        view.setVisibility(View.VISIBLE);
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        if (useMask) {
            // The mask view calls GiftAnimationCallback.onAction when it finishes, which starts
            // the slide-and-fade exit.
            MaskImageView v = (MaskImageView) view.findViewById(R.id.iv_gift_item_mask);
            ActionCallback callback = new GiftAnimationCallback(owner, view);
            v.setAnimationListener(callback);
            v.startAnimation();
        } else {
            View maskView = view.findViewById(R.id.gift_fade_view);
            // 监听器
            GiftFadeOutListener listener = new GiftFadeOutListener(owner, view);
            // 透明度改变动画
            Animation alphaAnimation = new AlphaAnimation(0.0f, 0.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setInterpolator(owner.linearInterpolator);
            alphaAnimation.setAnimationListener(listener);
            // 启动动画
            maskView.startAnimation(alphaAnimation);
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
