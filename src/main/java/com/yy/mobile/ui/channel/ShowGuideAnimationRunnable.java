package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;

/**
 * Shows the song-tip guide image at the position of the fragment's view, sliding left while fading
 * in. It then schedules clearMessageTask to run after ten seconds. clearMessageTask is run first,
 * so whatever it clears is gone before the new image is added.
 */
final class ShowGuideAnimationRunnable implements Runnable {
    final ChatFragment fragment;

    ShowGuideAnimationRunnable(ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if(this.fragment.isFragmentAlive()) {
            this.fragment.clearMessageTask.run();
            AnimationSet animationSet = new AnimationSet(true);
            // Type 1 is RELATIVE_TO_SELF: the image moves left by 0.7 of its own width over 300
            // ms, e.g. 140 px for a 200 px image. setFillAfter keeps it there.
            TranslateAnimation translate = new TranslateAnimation(1, 0f, 1, -0.7f, 1, 0f, 1, 0f);
            translate.setInterpolator(new DecelerateInterpolator());
            translate.setDuration(300);
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            animationSet.addAnimation(translate);
            animationSet.addAnimation(alpha);
            animationSet.setFillAfter(true);
            this.fragment.recycleImage = new RecycleImageView(this.fragment.getContext());
            ImageLoader.getInstance().loadImage(R.drawable.song_tip, this.fragment.recycleImage, ImageOptions.defaultOptions());
            this.fragment.recycleImage.setX(this.fragment.view.getX());
            this.fragment.recycleImage.setY(this.fragment.view.getY());
            this.fragment.recycleImage.startAnimation(animationSet);
            this.fragment.animParent.addView(this.fragment.recycleImage);
            // Posting the same task that ran at the start means a later run clears this image.
            this.fragment.getHandler().postDelayed(this.fragment.clearMessageTask, 10000);
        }
    }
}
