/*
 * Listens to the praise animation started by BubbleView.playPraiseAnimation and, when it ends,
 * gives the bubble its praised look: the selected icon, count text set to 1 and the
 * barrage_video_color text color.
 */
package com.yy.mobile.ui.gallery.barrag;

import com.duowan.mobile.jlmusic.R;
import android.animation.Animator;

final class BubbleAnimListener implements Animator.AnimatorListener {
    final BubbleView bubble;

    BubbleAnimListener(BubbleView view) {
        this.bubble = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    /**
     * Only the end callback changes the bubble; the start, cancel and repeat callbacks are empty.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        bubble.praiseIcon.setImageResource(R.drawable.m_content_praise_selected);
        bubble.praiseCountText.setText("1");
        bubble.praiseCountText.setTextColor(bubble.getResources().getColor(R.color.barrage_video_color));
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
