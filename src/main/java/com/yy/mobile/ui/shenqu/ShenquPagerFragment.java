/*
 * Holds the gesture listener and detector setup shared by the list fragments, plus fields for the
 * expand and collapse animators. Subclasses call initGestureListener and then
 * createGestureDetector in onCreateView. createGestureDetector also builds the listener if that
 * first step was skipped, so the detector is never built with a null listener.
 */
package com.yy.mobile.ui.shenqu;

import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * A short-video list page of a pager. Its lists feed their touches to the gesture detector made
 * here. collapsibleView is the bar that the expand and collapse animators open and close.
 */
public class ShenquPagerFragment extends ShenquBaseFragment {

    GestureDetector.OnGestureListener gestureListener;
    ValueAnimator expandAnimator;
    ValueAnimator collapseAnimator;
    View collapsibleView;
    boolean isExpanding;
    boolean isCollapsing;

    protected void initGestureListener() {
        gestureListener = new ShenquPagerGestureListener(this);
    }

    protected GestureDetectorCompat createGestureDetector() {
        if (gestureListener == null) {
            initGestureListener();
        }
        // Uses getActivity() as the context, so it has to be called while the fragment is
        // attached, for example from onCreateView.
        return new GestureDetectorCompat(getActivity(), gestureListener);
    }
}
