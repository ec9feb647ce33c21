/*
 * Gives press feedback for a whole rank row and turns the release into a click. On DOWN it darkens
 * the row and tints the cover image. On UP or CANCEL it restores the row color and clears the
 * tint, and on UP it fires the row's click first. Other actions change nothing and return true.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ShenquRowTouchListener implements View.OnTouchListener {
  final ShenquRankAdapter2 adapter;

  ShenquRowTouchListener(final ShenquRankAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    ViewGroup rootView = (ViewGroup) view;
    // The casts assume the row's first child is a ViewGroup whose first child is an ImageView; any
    // other layout throws ClassCastException on the first touch.
    ViewGroup cover = (ViewGroup) rootView.getChildAt(0);
    ImageView coverImageView = (ImageView) cover.getChildAt(0);
    boolean retVal = true;
    int action = motionEvent.getAction();
    switch (action & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
      view.setBackgroundColor(android.graphics.Color.parseColor("#1A000000"));
      if (coverImageView != null) {
        if (coverImageView.getDrawable() != null) {
          coverImageView.getDrawable().setColorFilter(0x33FFFFFF, PorterDuff.Mode.SRC_ATOP);
        }
        coverImageView.invalidate();
      }
      // Consuming DOWN keeps the gesture here and away from the view's own handling, so the click
      // has to be fired by hand on UP.
      retVal = true;
      break;
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_UP:
      // The click runs before the colors are restored, and any exception it throws is swallowed,
      // so the row still returns to its normal look.
      try {
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
          view.performClick();
        }
      } catch (Exception e) {
      }
      view.setBackgroundColor(android.graphics.Color.parseColor("#f8f8f8"));
      if (coverImageView != null) {
        if (coverImageView.getDrawable() != null) {
          coverImageView.getDrawable().clearColorFilter();
        }
        coverImageView.invalidate();
      }
      retVal = false;
      break;
    }
    return retVal;
  }

}
