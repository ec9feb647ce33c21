/*
 * Creates the gift overlay views inside gift_animation_parent and plays one of two animation
 * chains over them. animate first stops everything, then takes one of two paths. Flower props fly
 * the icon with iconAnimator, and GiftIconListener then runs the "+" badge. Other gifts curve the
 * icon with a view AnimationSet, and BezierAnimationListener shows the count row and a frame
 * animation that FrameAnimationStopper later stops. The listeners read and change this object's
 * package fields directly, and each animator is built on first use and reused afterwards.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.channel.ChannelFragment;
import com.yy.mobile.util.CommonHandler;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.gift.FlowerGiftPropsItem;
import com.garvato.core.gift.GiftItem;

public final class GiftAnimationController {
    FragmentActivity activity;
    ImageView frameView;
    ImageView flowPlusView;
    AnimatorSet iconAnimator;
    AnimationSet animationSet;
    /**
     * Built lazily by GiftIconListener on the first flower animation end.
     */
    AnimatorSet flowPlusAnimator;
    /**
     * Loaded lazily by BezierAnimationListener and stopped by FrameAnimationStopper.
     */
    AnimationDrawable frameAnimation;
    LinearLayout giftPlusLayout;
    AnimatorSet giftPlusAnimator;
    /**
     * Count last passed to animate for a non-flower gift, and read by BezierAnimationListener to
     * draw the digits.
     */
    int giftNumber = 0;
    // Digit images 0-9 used to show the gift count
    int[] numberDrawables = new int[]{R.drawable.combo_0, R.drawable.combo_1, R.drawable.combo_2, R.drawable.combo_3, R.drawable.combo_4, R.drawable.combo_5, R.drawable.combo_6, R.drawable.combo_7, R.drawable.combo_8, R.drawable.combo_9};
    int plusDrawable = R.drawable.combo_plus;
    /**
     * Carries the delayed FrameAnimationStopper.
     */
    Handler handler = new CommonHandler();
    RecycleImageView giftIcon;
    /**
     * Screen size in pixels, read once here; later size changes are not picked up.
     */
    float screenWidth;
    float screenHeight;

    public GiftAnimationController(FragmentActivity activity) {
        this.activity = activity;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // The views are created and added only when the activity is not finishing.
        if (this.activity != null && !this.activity.isFinishing()) {
            this.giftIcon = new RecycleImageView(this.activity);
            float f = this.activity.getResources().getDimension(R.dimen.channel_gift_grid_image_scale);
            int j = (int)f;
            int i = (int)f;
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(j, i);
            // Rules 12 and 11 align the icon to the parent's bottom and right, so each flight
            // starts from the bottom-right corner.
            layoutparams.addRule(12);
            layoutparams.addRule(11);
            RelativeLayout relativelayout = (RelativeLayout)this.activity.findViewById(R.id.gift_animation_parent);
            relativelayout.addView(this.giftIcon, layoutparams);
            this.frameView = new ImageView(this.activity);
            android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-2, -2);
            relativelayout.addView(this.frameView, layoutparams1);
            this.flowPlusView = new ImageView(this.activity);
            RelativeLayout.LayoutParams flowPlusParams = new RelativeLayout.LayoutParams(-2, -2);
            relativelayout.addView(this.flowPlusView, flowPlusParams);
            this.flowPlusView.setImageResource(R.drawable.vote_plus);
            this.flowPlusView.setVisibility(4);
            this.giftPlusLayout = new LinearLayout(this.activity);
            // Orientation 0 is horizontal, so the plus and digit images sit side by side.
            this.giftPlusLayout.setOrientation(0);
            RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(-2, -2);
            relativelayout.addView(this.giftPlusLayout, layoutparams2);
            this.giftPlusAnimator = new AnimatorSet();
            // Over 800 ms after a 300 ms delay, the count row grows from 1.0 to 1.3 and fades in
            // from 0.3 to 1.0 alpha.
            this.giftPlusAnimator.playTogether(ObjectAnimator.ofFloat(this.giftPlusLayout, "scaleX", new float[]{1.0F, 1.3F}), ObjectAnimator.ofFloat(this.giftPlusLayout, "scaleY", new float[]{1.0F, 1.3F}), ObjectAnimator.ofFloat(this.giftPlusLayout, "alpha", new float[]{0.3F, 1.0F}));
            this.giftPlusAnimator.addListener(new GiftPlusLayoutListener(this));
            this.giftPlusAnimator.setDuration(800L);
            this.giftPlusAnimator.setStartDelay(300L);
            // Every overlay starts invisible, and the listeners show each one only while its
            // animation runs.
            this.giftIcon.setVisibility(4);
            this.frameView.setVisibility(4);
            this.giftPlusLayout.setVisibility(4);
        }
    }
    
    /**
     * When flag is true the call only hides everything, and k is the gift count, used only for
     * non-flower gifts.
     */
    public final void animate(GiftItem giftdata, boolean flag, int k) {
        hideAll();
        Logger2.info("ly", "ly--animate:" + flag + ",giftItem=" + k);
        if (flag) {
            return;
        }
        // Once the stored flag reads true, calls after the hideAll above do nothing more.
        if (SharedPrefs.getInstance().getBoolean("gift_animation_only", false)) {
            return;
        }
        if (giftdata instanceof FlowerGiftPropsItem) {
            // For flower props picUrl holds a numeric resource id, and a non-numeric value throws
            // NumberFormatException.
            ImageLoader.getInstance().loadResource(Integer.valueOf(giftdata.picUrl).intValue(), giftIcon, ImageOptions.defaultOptions());
            // Targets are fixed when the set is first built, e.g. screenWidth 1080 and a badge 100
            // wide give an end translationX of -540+50 = -490.
            if (this.iconAnimator == null) {
                this.iconAnimator = new AnimatorSet();
                this.iconAnimator.playTogether(ObjectAnimator.ofFloat(this.giftIcon, "translationX", new float[] {0.0F, -screenWidth / 2.0F + (float)(flowPlusView.getMeasuredWidth() / 2)}),
                    ObjectAnimator.ofFloat(this.giftIcon, "translationY",
                        new float[] {0.0F, -screenHeight * 3F / 4F + (float)(flowPlusView.getMeasuredHeight() / 2)}),
                    ObjectAnimator.ofFloat(this.giftIcon, "scaleX", new float[] {0.4F, 1.2F}),
                    ObjectAnimator.ofFloat(this.giftIcon, "scaleY", new float[] {0.4F, 1.2F}));
                this.iconAnimator.setDuration(2000L);
                this.iconAnimator.addListener(new GiftIconListener(this));
            }
            this.iconAnimator.start();
        } else {
            giftNumber = k;
            Logger2.info(this, "ly--bindBezierAnimation:" + giftdata);
            ImageLoader.getInstance().loadImage(giftdata.picUrl, giftIcon, ImageOptions.defaultOptions(), R.drawable.ic_default_gift);
            // This stays {0, 0} when no ChannelFragment is found under the tag.
            int tabLocation[] = new int[2];
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("channel_fragment_tag");
            if (fragment instanceof ChannelFragment) {
                ChannelFragment channelfragment = (ChannelFragment) fragment;
                tabLocation = channelfragment.getTabViewCenterLocation(channelfragment.getIndexOfRichestTopFragment());
                int nextTabLocation[] = channelfragment.getTabViewCenterLocation(channelfragment.getIndexOfRichestTopFragmentNext());
                Logger2.info(this, "tab1:x=" + tabLocation[0] + ",y=" + tabLocation[1]);
                Logger2.info(this, "tab2:x=" + nextTabLocation[0] + ",y=" + nextTabLocation[1]);
            }
            int iconLocation[] = new int[2];
            giftIcon.getLocationOnScreen(iconLocation);
            // Curve the icon from its own position towards the tab centre
            float offsetX = -(iconLocation[0] - tabLocation[0]) + 70;
            float offsetY = -(iconLocation[1] - tabLocation[1]) + 50;
            float controlX = -screenWidth / 3.0F;
            float controlY = -screenHeight * 5.0F / 6.0F;
            int targetLocation[] = {tabLocation[0], tabLocation[1]};
            // The set is built once, so the offsets from the first call are kept; only the
            // listener and its target point change per call.
            if (animationSet == null) {
                animationSet = new AnimationSet(true);
                BezierAnimation backBizeier = new BezierAnimation(offsetX, offsetY, controlX, controlY);
                // Pivot type 1 is relative to the view itself, so 0.5, 0.5 scales the icon about
                // its centre.
                ScaleAnimation scaleanimation = new ScaleAnimation(0.4F, 1.2F, 0.4F, 1.2F, 1, 0.5F, 1, 0.5F);
                animationSet.setDuration(2000L);
                animationSet.addAnimation(backBizeier);
                animationSet.addAnimation(scaleanimation);
            }
            animationSet.setAnimationListener(new BezierAnimationListener(this, targetLocation));
            giftIcon.startAnimation(animationSet);
        }
        // Written after either path has started, so it holds for later calls.
        SharedPrefs.getInstance().putBoolean("gift_animation_only", true);
    }

    public final void hide() {
        hideAll();
    }

    /**
     * Ending iconAnimator runs GiftIconListener.onAnimationEnd, which starts flowPlusAnimator, so
     * flowPlusAnimator is checked afterwards and the badge just started is ended too.
     */
    private void hideAll() {
        giftIcon.setVisibility(4);
        flowPlusView.setVisibility(4);
        frameView.setVisibility(4);
        giftPlusLayout.setVisibility(4);
        if (animationSet != null) {
            animationSet.cancel();
        }
        if (iconAnimator != null && iconAnimator.isRunning()) {
            iconAnimator.end();
        }
        if (flowPlusAnimator != null && flowPlusAnimator.isRunning()) {
            flowPlusAnimator.end();
        }
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        if (giftPlusAnimator != null && giftPlusAnimator.isRunning()) {
            giftPlusAnimator.end();
        }
    }

}
