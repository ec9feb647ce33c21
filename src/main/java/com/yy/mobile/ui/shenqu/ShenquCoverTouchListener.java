/*
 * Gives press feedback for the cover image of a rank row and turns the release into a click. On
 * DOWN it tints the cover and darkens the row, two parents up from the image. On UP or CANCEL it
 * clears the tint and restores the light row color, and only UP fires performClick. Other actions,
 * such as MOVE, change nothing and return true.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ShenquCoverTouchListener implements View.OnTouchListener {
  final ShenquRankAdapter2 adapter;

  ShenquCoverTouchListener(final ShenquRankAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    ImageView coverImageView = (ImageView) view;
    ViewGroup cover = null, rootView = null;
    if (view != null) {
      // The row is taken as the cover's grandparent, so this depends on the layout nesting image,
      // then container, then row; with a shallower tree rootView stays null and only the image
      // changes.
      cover = (ViewGroup) view.getParent();
      if (cover != null) {
        rootView = (ViewGroup) cover.getParent();
      }
    }
    boolean retVal = true;
    int action = motionEvent.getAction();
    switch (action & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
      if (coverImageView != null) {
        if (coverImageView.getDrawable() != null) {
          // SRC_ATOP draws the translucent white only over the drawable's own pixels, so
          // transparent areas of the cover stay untinted.
          coverImageView.getDrawable().setColorFilter(0x33FFFFFF, PorterDuff.Mode.SRC_ATOP);
        }
        coverImageView.invalidate();
      }
      if (rootView != null) {
        rootView.setBackgroundColor(android.graphics.Color.parseColor("#1A000000"));
      }
      // Returning true on DOWN keeps the rest of the gesture coming to this listener and keeps the
      // press away from the view's own touch handling, which is why UP calls performClick itself.
      retVal = true;
      break;
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_UP:
      if (coverImageView != null) {
        if (coverImageView.getDrawable() != null) {
          coverImageView.getDrawable().clearColorFilter();
        }
        coverImageView.invalidate();
      }
      if (rootView != null) {
        rootView.setBackgroundColor(android.graphics.Color.parseColor("#f8f8f8"));
      }
      // CANCEL restores the colors but does not click, so a scroll that steals the gesture opens
      // nothing.
      if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
        view.performClick();
      }
      retVal = false;
      break;
    }
    return retVal;
  }
}
