/*
 * Plays the vote heart animation once. It adds an image view with the animated drawable to the
 * channel video root, starts it and schedules VoteAnimStopRunnable to remove the view.
 */
package com.yy.mobile.ui.sharpgirls;

import com.duowan.mobile.jlmusic.R;
import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.image.RecycleImageView;

final class VoteAnimStartRunnable implements Runnable {
    final JsCallbackHandler parent;

    VoteAnimStartRunnable(JsCallbackHandler jscallbackhandler) {
        parent = jscallbackhandler;
    }

    public final void run() {
        if (parent.fragment.checkActivityValid()) {
            ViewGroup viewgroup = (ViewGroup)parent.fragment.getActivity().findViewById(R.id.layout_channel_video_root);
            if (viewgroup != null) {
                RecycleImageView recycleimageview = new RecycleImageView(parent.fragment.getActivity());
                recycleimageview.setImageResource(R.drawable.vote_heart_animated_drawable);
                // The view wraps its content; rules 14 and 12 are RelativeLayout CENTER_HORIZONTAL
                // and ALIGN_PARENT_BOTTOM, so the heart sits at the bottom centre.
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
                layoutparams.addRule(14);
                layoutparams.addRule(12);
                viewgroup.addView(recycleimageview, layoutparams);
                AnimationDrawable animationdrawable = (AnimationDrawable)recycleimageview.getDrawable();
                animationdrawable.start();
                // Removal waits for the first frame's duration times the frame count, plus 400 ms:
                // 12 frames of 50 ms give 1000 ms.
                parent.fragment.getUiHandler().postDelayed(new VoteAnimStopRunnable(this, viewgroup, recycleimageview), animationdrawable.getDuration(0) * animationdrawable.getNumberOfFrames() + 400);
            }
        }
    }
}
