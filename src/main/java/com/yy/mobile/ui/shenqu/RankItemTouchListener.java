/*
 * Gives a rank image a pressed look. The touched view is the image, and the row background is
 * found two parents up. Down tints the image and shades that background, cancel and up undo both,
 * and up also fires the image's click.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;

final class RankItemTouchListener implements OnTouchListener {

	final ShenquListAdapter adapter;

	RankItemTouchListener(ShenquListAdapter shenquListAdapter) {
		adapter = shenquListAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView image = (ImageView) v;
		ViewGroup container = null;
		ViewGroup background = null;
		if (v != null) {
			// The background is the image's grandparent; a missing parent leaves it null, and then
			// only the image is updated.
			container = (ViewGroup) v.getParent();
		}
		if (container != null) {
			background = (ViewGroup) container.getParent();
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (image != null) {
				if (image.getDrawable() != null)
					image.getDrawable().setColorFilter(
							0x33ffffff, Mode.SRC_ATOP);
				image.invalidate();
			}
			if (background != null) {
				background.setBackgroundColor(Color.parseColor("#1A000000"));
			}
			// Consuming the down keeps this gesture's up and cancel events coming here; moves also
			// return true at the end.
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (image != null) {
				if (image.getDrawable() != null)
					image.getDrawable().clearColorFilter();
				image.invalidate();
			}
			if (background != null) {
				background.setBackgroundColor(Color.parseColor("#f8f8f8"));
			}
			return false;
		case MotionEvent.ACTION_UP:
			if (image != null) {
				if (image.getDrawable() != null)
					image.getDrawable().clearColorFilter();
				image.invalidate();
			}
			if (background != null) {
				background.setBackgroundColor(Color.parseColor("#f8f8f8"));
			}
			// The click is fired here because consuming the down keeps the view's own touch
			// handling from producing one.
			v.performClick();
			return false;
		}
		return true;
	}

}
