/*
 * Removes the heart view that VoteAnimStartRunnable added once its animation time is up; if the
 * activity is no longer valid, the view is left in place.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.ViewGroup;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;

final class VoteAnimStopRunnable implements Runnable {
    final VoteAnimStartRunnable startRunnable;
    final ViewGroup group;
    final RecycleImageView view;

    VoteAnimStopRunnable(VoteAnimStartRunnable voteanimstartrunnable, ViewGroup viewgroup, RecycleImageView recycleimageview) {
        startRunnable = voteanimstartrunnable;
        group = viewgroup;
        view = recycleimageview;
    }

    public final void run() {
        if (startRunnable.parent.fragment.checkActivityValid()) {
            group.removeView(view);
            Logger2.info(this, "uidev  vote anim stop");
        }
    }
}
