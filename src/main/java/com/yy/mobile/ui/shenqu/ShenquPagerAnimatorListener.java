/*
 * Tracks the pager fragment's two animations through the isExpanding and isCollapsing flags. At
 * start, the flag matching the animator is set. At end, both flags are cleared. When the collapse
 * animation ends, the collapsible view is also hidden. Cancel itself changes nothing here.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquPagerAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ShenquPagerFragment pagerFragment;

    ShenquPagerAnimatorListener(ShenquPagerFragment fragment) {
        super();
        this.pagerFragment = fragment;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        // Compared by identity, so only the fragment's own expand and collapse animator instances
        // count; any other animator is ignored.
        if (animator == this.pagerFragment.expandAnimator) {
            this.pagerFragment.isExpanding = true;
        }
        else if (animator == this.pagerFragment.collapseAnimator) {
            this.pagerFragment.isCollapsing = true;
        }
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        if (animator == this.pagerFragment.expandAnimator) {
            this.pagerFragment.isExpanding = false;
            this.pagerFragment.isCollapsing = false;
        }
        else if (animator == this.pagerFragment.collapseAnimator) {
            // 8 equals View.GONE, so the collapsed view stops taking layout space once its height
            // animation has finished.
            this.pagerFragment.collapsibleView.setVisibility(8);
            this.pagerFragment.isCollapsing = false;
            this.pagerFragment.isExpanding = false;
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }
}
