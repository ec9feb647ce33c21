/*
 * Gives a row container a pressed look on its own. It takes the first child of the container's
 * first child as the image, tints it and shades the row on down, and restores both on cancel or
 * up. Unlike the cover listener, it consumes the down event and fires the click itself on up.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ItemBackgroundTouchListener implements OnTouchListener {

	final ShenquListAdapter adapter;

	ItemBackgroundTouchListener(ShenquListAdapter shenquListAdapter) {
		adapter = shenquListAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ViewGroup container = (ViewGroup) v;
		// This expects the touched view to be a ViewGroup whose first child is a ViewGroup holding
		// an ImageView first; any other layout fails these casts.
		ImageView image = (ImageView) ((ViewGroup) container.getChildAt(0))
				.getChildAt(0);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			v.setBackgroundColor(Color.parseColor("#1A000000"));
			if (image != null) {
				if (image.getDrawable() != null)
					image.getDrawable().setColorFilter(
							0x33ffffff, Mode.SRC_ATOP);
				image.invalidate();
			}
			// Consuming the down is what makes the later up and cancel events of this gesture
			// arrive here.
			return true;
		case MotionEvent.ACTION_CANCEL:
			v.setBackgroundColor(Color.parseColor("#f8f8f8"));
			if (image != null) {
				if (image.getDrawable() != null)
					image.getDrawable().clearColorFilter();
				image.invalidate();
			}
			return false;
		case MotionEvent.ACTION_UP:
			try {
				// Any exception from the click handler is swallowed, so the pressed look below is
				// still reset.
				v.performClick();
			} catch (Exception e) {
			}
			v.setBackgroundColor(Color.parseColor("#f8f8f8"));
			if (image != null) {
				if (image.getDrawable() != null)
					image.getDrawable().clearColorFilter();
				image.invalidate();
			}

			return false;
		}
		// Other actions, such as moves, are consumed as well.
		return true;
	}

}
