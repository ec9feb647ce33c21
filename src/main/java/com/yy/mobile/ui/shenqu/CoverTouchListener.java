/*
 * Gives a ranked Shenqu row a pressed look. On a finger down it tints the cover image's drawable
 * and shades the row background, and on up or cancel it clears the tint and restores the plain
 * background. ShenquListAdapter shares one instance between the cover and the whole row, and
 * points image and background at that row's views every time it binds the row.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

final class CoverTouchListener implements OnTouchListener {

	final ShenquListAdapter adapter;

	CoverTouchListener(ShenquListAdapter shenquListAdapter) {
		adapter = shenquListAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (this.image != null) {
				if (this.image.getDrawable() != null)
					this.image.getDrawable().setColorFilter(
							0x33ffffff, Mode.SRC_ATOP);
				this.image.invalidate();
			}
			if (this.background != null) {
				this.background.setBackgroundColor(Color.parseColor("#1A000000"));
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (this.image != null) {
				if (this.image.getDrawable() != null)
					this.image.getDrawable().clearColorFilter();
				this.image.invalidate();
			}

			if (this.background != null) {
				this.background.setBackgroundColor(Color.parseColor("#f8f8f8"));
			}
			break;
		}
		// Returning false leaves the event to the view itself, so the click listeners on the cover
		// and the row still fire.
		return false;
	}

	/**
	 * The adapter reassigns both fields on every bind. Each branch checks them for null, so
	 * touches before the first bind change nothing.
	 */
	ImageView image;
	View background;
}
