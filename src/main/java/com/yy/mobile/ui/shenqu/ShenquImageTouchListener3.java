/*
 * Gives press feedback to an item of MyGodAdapter. On DOWN it tints the cover with a color
 * resource and darkens the background view. On UP or CANCEL it clears the tint and lightens the
 * background, and on UP it also clicks the background view. Any exception raised in either step is
 * caught and ignored.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class ShenquImageTouchListener3 implements View.OnTouchListener {
  /**
   * cover and background are not set here; they must be assigned before touches arrive, otherwise
   * the catch blocks swallow the failure and the item simply shows no feedback.
   */
  ImageView cover;

  View background;

  final MyGodAdapter owner;

  ShenquImageTouchListener3(final MyGodAdapter owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    int eventaction = event.getAction();
    switch (eventaction & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
      try {
        cover.getDrawable().setColorFilter(owner.context.getResources().getColor(R.color.shenqu_transparent_33000000), PorterDuff.Mode.SRC_ATOP);
        background.setBackgroundColor(android.graphics.Color.parseColor("#1A000000"));
      } catch (Exception ex) {
      }
      // Returning true on DOWN keeps the gesture coming here; UP, CANCEL and all other actions
      // return false.
      return true;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
      try {
        cover.getDrawable().clearColorFilter();
        cover.invalidate();
        background.setBackgroundColor(android.graphics.Color.parseColor("#0a000000"));
        if ((eventaction & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
          // The click is sent to the background view, not to v, so the click listener must be
          // registered on background.
          background.performClick();
        }
      } catch (Exception ex) {
      }
    }
    return false;
  }
}
